// Stand-in for ExoPlayer's Loader.LoadErrorAction: only the members this app calls.
package retry

class LoadErrorAction(@JvmField val type: Int)
