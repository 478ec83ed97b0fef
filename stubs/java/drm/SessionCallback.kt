// Stand-in for ExoPlayer's DRM session event callback: told of a session error and the new state.
package drm

fun interface SessionCallback {
    fun onError(error: Exception, state: Int)
}
