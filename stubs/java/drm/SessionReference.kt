// Stand-in for ExoPlayer's DrmSessionManager.DrmSessionReference: EMPTY releases nothing.
package drm

fun interface SessionReference {
    fun release()

    companion object {
        @JvmField
        val EMPTY = SessionReference {}
    }
}
