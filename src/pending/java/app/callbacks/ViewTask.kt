/*
 * Runs a task on a target, chosen by kind, using two integers. Kinds 0 and the default pass them
 * to static helpers on VastElementView and VideoPlayerView. Kind 1 shows first out of second as a
 * percentage and a progress bar on a loading fragment.
 */
package app.callbacks

import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView
import com.smaato.sdk.video.vast.widget.element.VastElementView
import com.calnebex.zenrotro.activities.MainActivity

class ViewTask(
    val first: Int,
    val second: Int,
    val kind: Int,
    val target: Any
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                VastElementView.a(target as VastElementView, first, second)
            }

            1 -> {
                val d = target as MainActivity.PackLoadingFragment
                // Float math keeps the fraction until the end, so 30 of 120 gives "25%" rather
                // than being cut to 0 by integer division.
                d.textProgress.text = (100f * first / second).toInt().toString() + "%"
                d.progressBar.max = second
                d.progressBar.progress = first
            }

            else -> {
                VideoPlayerView.r(target as VideoPlayerView, first, second)
            }
        }
    }
}
