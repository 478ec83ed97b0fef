// Stand-in for ExoPlayer's HLS media playlist: base uri and tags.
package hls

class MediaPlaylist(@JvmField val baseUri: String, @JvmField val tags: List<String>)
