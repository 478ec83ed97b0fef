// Stand-in for ExoPlayer's FilterableManifest: only the members this app calls.
package offline

interface FilterableManifest {
    fun copy(streamKeys: List<Any?>): Any?
}
