package app.tasks

import android.view.View
import com.calnebex.zenrotro.components.RenderPlayerItem

/**
 * One Runnable for small view actions; kind picks what run does with target.
 */
class Runner(private val target: Any, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            // A pack card whose image has arrived: redraw it from any thread.
            15 -> (target as View).postInvalidate()
            // A render item's stop button: stops playback when the item's file is the one playing.
            else -> RenderPlayerItem.refreshPlaybackState(target as RenderPlayerItem)
        }
    }
}
