/*
 * Called with a PackPlayer, it asks the tutorial activity's selected button to redraw; both modes
 * do the same work and ignore the player.
 */
package app.ui

import android.view.View
import com.calnebex.zenrotro.activities.StartTutorialActivity
import app.pack.PackPlayer

class TutorialRedrawCallback(
    val activity: StartTutorialActivity,
    val mode: Int
) : (PackPlayer) -> Unit {
    override fun invoke(player: PackPlayer) {
        when (mode) {
            0 -> {
                val startIndex = StartTutorialActivity.startIndex
                val button: View? = activity.selectedButton
                // postInvalidate queues the redraw on the view's UI thread, so this works from any
                // thread, and a null selection does nothing.
                button?.postInvalidate()
            }

            else -> {
                val startIndex = StartTutorialActivity.startIndex
                val button: View? = activity.selectedButton
                button?.postInvalidate()
            }
        }
    }
}
