// Stand-in for a VAST/media player view: only the members this app calls.
package player

import android.content.Context
import android.widget.FrameLayout
import java.util.concurrent.atomic.AtomicBoolean

open class PlayerView(context: Context) : FrameLayout(context) {
    @JvmField
    var controls: Controls? = null

    @JvmField
    val playback: Playback = Playback()

    @JvmField
    var skippable: Boolean = false

    @JvmField
    var skipDelay: Float = 0.0f

    open fun onPlaybackFinished() {}

    interface Controls {
        fun updateProgress(percent: Float, elapsedSeconds: Int, totalSeconds: Int)
        fun onProgressComplete()
    }

    class Playback {
        @JvmField
        val released = AtomicBoolean(false)
    }
}
