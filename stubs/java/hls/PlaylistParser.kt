// Stand-in for ExoPlayer's HlsPlaylistParser: parses a playlist relative to the multivariant playlist it belongs to.
package hls

import parsing.Parser
import upstream.ResponseParser

class PlaylistParser(
    @JvmField val multivariantPlaylist: MultivariantPlaylist,
    @JvmField val previousMediaPlaylist: MediaPlaylist?
) : ResponseParser, Parser
