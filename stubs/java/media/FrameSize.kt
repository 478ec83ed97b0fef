// Stand-in for ExoPlayer's VideoSize value as reported by the video renderer: the same stand-in as its VideoSize.
package media

typealias FrameSize = com.google.android.exoplayer2.video.VideoSize
