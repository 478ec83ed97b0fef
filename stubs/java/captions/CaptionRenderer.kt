// Stand-in for ExoPlayer's TextRenderer: only the members this app calls.
package captions

import android.os.Looper
import playback.PlaybackListener
import playback.TrackRenderer

class CaptionRenderer(@JvmField val output: PlaybackListener, @JvmField val looper: Looper?) : TrackRenderer()
