/*
 * A Runnable bound to a RenderActivity, whose mode picks the work. Mode 0 stops the pack player
 * and hides the seek bar, and any other mode starts rendering.
 */
package app.ui

import android.view.View
import com.calnebex.zenrotro.activities.RenderActivity
import com.calnebex.zenrotro.components.PlayableSeekBar
import services.AppServices

class RenderActivityTask : Runnable {

    val mode: Int
    val activity: RenderActivity

    constructor(activity: RenderActivity, mode: Int) {
        this.mode = mode
        this.activity = activity
    }

    override fun run() {
        when(mode) {
            0 -> {
                AppServices.packPlayer().stop()
                (activity.rootView.value as PlayableSeekBar).visibility = View.GONE
            }
            else -> {
                activity.startRendering()
            }
        }
    }

}
