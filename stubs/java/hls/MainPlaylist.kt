// Stand-in for ExoPlayer's HLS multivariant playlist, under the name one caller gives it: base uri and tags.
package hls

class MainPlaylist(@JvmField val baseUri: String, @JvmField val tags: List<String>)
