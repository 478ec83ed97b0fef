// Stand-in for ExoPlayer's VideoRendererEventListener.EventDispatcher: the same stand-in under the name these callers use.
package video

typealias VideoRendererEvents = com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher
