// Stand-in for ExoPlayer's HlsPlaylistParserFactory, under the name one caller gives it.
package hls

import parsing.Parser

interface ParserFactory {
    fun createPlaylistParser(): Parser

    fun createMediaPlaylistParser(mainPlaylist: MainPlaylist, previousPlaylist: MediaPlaylist?): Parser
}
