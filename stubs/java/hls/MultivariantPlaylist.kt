// Stand-in for ExoPlayer's HLS multivariant playlist: base uri and tags.
package hls

class MultivariantPlaylist(@JvmField val baseUri: String, @JvmField val tags: List<String>) {
    companion object {
        @JvmField
        val EMPTY = MultivariantPlaylist("", emptyList())
    }
}
