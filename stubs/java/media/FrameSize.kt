// Stand-in for ExoPlayer's VideoSize value as reported by the video renderer.
package media

class FrameSize(@JvmField val width: Int, @JvmField val height: Int)
