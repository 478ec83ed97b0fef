// Stand-in for ExoPlayer's Loader.LoadErrorAction: only the members this app calls.
package upstream

class LoadErrorAction private constructor(@JvmField val type: Int) {
    companion object {
        @JvmField
        val NO_RETRY = LoadErrorAction(2)
    }
}
