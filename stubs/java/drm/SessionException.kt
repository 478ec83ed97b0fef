// Stand-in for ExoPlayer's DrmSession.DrmSessionException: a DRM error with its error code.
package drm

class SessionException(cause: Throwable, val errorCode: Int) : Exception(cause)
