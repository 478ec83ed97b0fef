/*
 * Reacts to checked changes on the screen's toggles, branching on an action code: the play toggle,
 * and two pin switches that store a setting and show or hide a button. The play branch decides
 * whether starting is allowed, sets the shared audio player's offset from the scroll position,
 * logs analytics and may revert the toggle. Reverting calls this listener again with checked false
 * before the outer call finishes.
 */
package app.ui

import android.os.Bundle
import android.graphics.Point
import android.view.View
import android.widget.CompoundButton
import com.calnebex.core.components.container.ContainerFrameLayout
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.activities.MainActivity
import app.pack2.CellType
import app.project.ProjectRepository
import tooltip.PivotSide
import tooltip.TextTipView
import services.AppServices

class CheckedChangeListener(
    val fragment: MainActivity.PackDetailFragment,
    val action: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        when (action) {
            ACTION_PLAY_CHECKED_CHANGE -> {
                if (checked) {
                    AppServices.sessionTracker().trackPlay()
                    // Counts pads whose mode is not CellType.Null in every group; zero filled pads
                    // means there is nothing to play.
                    if (!fragment.patternAdapter.isPlaying()) {
                        var count = 0
                        for (i in 0 until ProjectRepository.groupCount())
                            for (j in 0 until ProjectRepository.padsPerGroup())
                                if (fragment.project.pads[i][j].mode != CellType.Null)
                                    ++count
                        if (count > 0) {

                            val analytics = AppServices.analytics()
                            val openedPacksCount = AppServices.settings().openedPacks.size
                            val bundle = Bundle()
                            bundle.putString("filled_count", count.toString())
                            bundle.putString("opened_packs_count", openedPacksCount.toString())
                            analytics.logEventNamed(bundle, "main_play_clicked")

                            val u = MainActivity.audioPlayer

                            if (u != null) {
                                val _x = fragment.patternAdapter.getScrollPosition().toFloat()
                                // The offset is the middle of the current step as a fraction of 32
                                // steps: a step width of 40 and a scroll of 620 give (620 + 20) /
                                // 1280 = 0.5.
                                u.applyOffset(((_x + (fragment.patternAdapter.stepScale.width) / 2f) / (fragment.patternAdapter.stepScale.width * 32)))
                            }

                            AppServices.settings().playClickedCount++
                        } else {
                            val layout = fragment.containerFrameLayout!!
                            val context = fragment.requireContext()
                            val trackBars = fragment.trackBars
                            val location = IntArray(2)
                            trackBars!!.getLocationInWindow(location)
                            // The tip points left from just right of the first step of trackBars,
                            // half a step down plus 20 pixels; trackBars and containerFrameLayout
                            // must be bound or the !! throws.
                            ContainerFrameLayout.addAnimatedChild(layout, TextTipView(context, 2131952287,
                                Point().also {
                                    it.x = (location[0] + fragment.patternAdapter.stepScale.width).toInt()
                                    it.y = (fragment.patternAdapter.stepScale.height / 2 + location[1].toFloat()).toInt() + 20

                                }, PivotSide.LEFT))

                            // Unchecking fires this listener again with checked false, which logs
                            // event 48 and sets the off label before this call continues.
                            button.isChecked = false
                        }
                    } else {
                        fragment.showOutOfSpacePopup()
                        button.isChecked = false
                    }
                } else {

                    AppServices.analytics().logEvent(48, null)
                }

                // Reads button.isChecked rather than checked so the label shows the state after a
                // branch has unchecked the button.
                fragment.playTextView!!.setText(if (button.isChecked) R.string.button_text_main_activity_play_on else R.string.button_text_main_activity_play_off)
            }

            ACTION_PIN_CLEAR_COMMIT_CHANGE -> {
                AppServices.settings().isClearPinned = checked
                // GONE removes the button from layout rather than only hiding it.
                fragment.clearButton!!.visibility = if (checked) View.VISIBLE else View.GONE
            }

            else -> {
                // Every action code other than 0 and 1 handles the save pin.
                AppServices.settings().isSavePinned = checked
                fragment.saveButton!!.visibility = if (checked) View.VISIBLE else View.GONE
            }
        }
    }

    companion object {

        const val ACTION_PLAY_CHECKED_CHANGE = 0
        const val ACTION_PIN_CLEAR_COMMIT_CHANGE = 1
    }
}
