// Stand-in for ExoPlayer's MediaCodecVideoRenderer: only the members this app calls.
package video

import android.content.Context
import android.os.Handler
import playback.PlaybackListener
import playback.TrackRenderer

class VideoTrackRenderer(
    @JvmField val context: Context,
    @JvmField val selector: Any?,
    @JvmField val handler: Handler?,
    @JvmField val listener: PlaybackListener
) : TrackRenderer()
