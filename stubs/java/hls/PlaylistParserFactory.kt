// Stand-in for ExoPlayer's HlsPlaylistParserFactory.
package hls

interface PlaylistParserFactory {
    fun createPlaylistParser(): Any?

    fun createPlaylistParser(multivariantPlaylist: MultivariantPlaylist, previousMediaPlaylist: MediaPlaylist?): Any?
}
