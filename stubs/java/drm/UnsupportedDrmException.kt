// Stand-in for ExoPlayer's UnsupportedDrmException.
package drm

class UnsupportedDrmException : Exception()
