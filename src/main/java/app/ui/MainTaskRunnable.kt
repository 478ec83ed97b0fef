/*
 * Runs a three-step sequence, chosen by an action code, that ends playback and may ask for a
 * review. Code 0 posts code 1 onto the play box's queue. Code 1 unchecks the box, logs, and may
 * launch the review flow while scheduling code 2. Code 2 uses the fragment's pause time to judge
 * whether the review dialog appeared, then logs the result.
 */
package app.ui

import android.os.Bundle
import android.os.Handler
import com.calnebex.zenrotro.activities.MainActivity
import app.pack2.CellType
import app.project.ProjectRepository
import services.AppServices

class MainTaskRunnable(
    val fragment: MainActivity.PackDetailFragment,
    val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                val playCheckBox = fragment.playCheckBox!!
                // Posting defers the uncheck to the view's message queue instead of running it
                // inside the current call.
                playCheckBox.post(MainTaskRunnable(fragment, 1))
                playCheckBox.postInvalidate()
            }
            1 -> {
                fragment.playCheckBox!!.isChecked = false

                AppServices.analytics().logEvent(49, null)

                var count = 0

                for (i in 0 until ProjectRepository.groupCount())
                    for (j in 0 until ProjectRepository.padsPerGroup())
                        // Counts from the static MainActivity.project, not fragment.project; it
                        // must be set or the !! throws.
                        if (MainActivity.project!!.pads[i][j].mode != CellType.Null) ++count

                // A review is offered only with at least nine filled pads and a loaded reviewInfo,
                // and only after the interval since the last recorded dialog has passed.
                if (count >= 9 && fragment.reviewInfo != null) {

                    val now = System.currentTimeMillis()
                    val retrievedDate = AppServices.settings()
                        .rateDialogDate + AppServices.settings().rateDialogInterval

                    if (now > retrievedDate) {

                        val handler =
                            Handler(fragment.requireActivity().mainLooper)
                        // Code 2 is scheduled before the flow launches, so it runs
                        // resumeDelayMillis later whether or not the dialog appears.
                        handler.postDelayed(
                            MainTaskRunnable(fragment, 2),
                            fragment.resumeDelayMillis
                        )
                        fragment.manager!!.launchReviewFlow(
                            fragment.requireActivity() as MainActivity,
                            fragment.reviewInfo!!
                        )
                    }
                }
            }
            else -> {

                // A fragment pause within resumeDelayMillis of this check counts as the dialog
                // being shown: with a 3000 ms delay, a pause 1000 ms ago gives success, while an
                // older pause gives error and leaves the date unchanged.
                val dialogShown =
                    System.currentTimeMillis() - fragment.pauseTime < fragment.resumeDelayMillis

                if (dialogShown) {
                    // Recording the date restarts the interval that code 1 checks.
                    AppServices.settings().rateDialogDate = System.currentTimeMillis()
                    AppServices.settings().rateDialogShowedCount++
                }

                val analytics = AppServices.analytics()
                val playClickedCount = AppServices.settings().playClickedCount
                val rateDialogShowedCount = AppServices.settings().rateDialogShowedCount
                val bundle = Bundle()
                bundle.putString("play_clicked_count", playClickedCount.toString())
                bundle.putString("result", if (dialogShown) "success" else "error")
                bundle.putString("placement", rateDialogShowedCount.toString())
                analytics.logEventNamed(bundle, "rate_dialog_showed")
            }
        }
    }
}
