// Stand-in for ExoPlayer's FilteringManifestParser: only the members this app calls.
package manifest

class FilteringParser(@JvmField val kind: Int, @JvmField val parser: Any?, @JvmField val streamKeys: List<Any?>?)
