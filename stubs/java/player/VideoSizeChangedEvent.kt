// Stand-in for ExoPlayer's video-size-changed listener event lambda.
package player

import media.FrameSize

class VideoSizeChangedEvent(@JvmField val size: FrameSize?)
