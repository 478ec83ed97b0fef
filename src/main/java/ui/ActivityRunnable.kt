package ui

import android.app.Activity

/**
 * Work run on an activity's UI thread, picked by [kind]. Kind 0: the activity just started
 * opens without a transition animation.
 */
class ActivityRunnable(val activity: Activity, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> activity.overridePendingTransition(0, 0)
        }
    }
}
