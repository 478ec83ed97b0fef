// Stand-in for ExoPlayer's FilterableManifest as returned by a manifest parser: only the members this app calls.
package manifests

interface CopyableManifest {
    fun copy(streamKeys: List<*>): Any?
}
