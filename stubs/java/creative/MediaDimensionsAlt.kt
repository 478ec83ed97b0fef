// Stand-in for a VAST media file's size attributes as compared by the media picker: only the members this app calls.
package creative

class MediaDimensionsAlt(private val attributes: Map<String, String>) {
    fun getInt(name: String): Int = attributes[name]?.toIntOrNull() ?: 0
}
