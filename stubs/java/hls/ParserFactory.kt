// Stand-in for ExoPlayer's HlsPlaylistParserFactory, under the name one caller gives it.
package hls

interface ParserFactory {
    fun createPlaylistParser(): Any?

    fun createMediaPlaylistParser(mainPlaylist: MainPlaylist, previousPlaylist: MediaPlaylist?): Any?
}
