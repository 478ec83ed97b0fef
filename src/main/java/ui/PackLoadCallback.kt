package ui

import android.view.View
import com.calnebex.zenrotro.activities.MainActivity
import com.calnebex.zenrotro.ext.IIntIntEventHandler

/**
 * Progress of a pack being loaded by the native engine, picked by [kind]. Kind 0: shown on the
 * pack loading screen's progress bar, on the UI thread of [view].
 */
class PackLoadCallback(val kind: Int, val view: View, val target: Any?) : IIntIntEventHandler {
    override fun eventAction(index: Int, sizeChanged: Int) {
        when (kind) {
            0 -> view.post {
                val bar = (target as MainActivity.PackLoadingFragment).progressBar
                bar.max = sizeChanged
                bar.progress = index
            }
        }
    }
}
