// Stand-in for ExoPlayer's MediaCodecAudioRenderer: only the members this app calls.
package sound

import android.content.Context
import android.os.Handler
import playback.PlaybackListener
import playback.TrackRenderer

class SoundTrackRenderer(
    @JvmField val context: Context,
    @JvmField val selector: Any?,
    @JvmField val handler: Handler?,
    @JvmField val listener: PlaybackListener,
    @JvmField val sink: SoundSink
) : TrackRenderer()
