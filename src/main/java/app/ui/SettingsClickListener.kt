/*
 * Handles settings clicks by kind: 0 calls ConsentManager.load with an ActivityCallback and a
 * MultiFunctionAdapter(13), and 1 revokes consent. Any other kind shows the activity's consent
 * popup at bottom center of the clicked view.
 */
package app.ui

import android.view.Gravity
import android.view.View
import com.applovin.mediation.adapters.b_2 as ActivityCallback
import app.util.MultiFunctionAdapter
import com.appodeal.consent.ConsentManager
import com.calnebex.zenrotro.activities.SettingsActivity

class SettingsClickListener(val activity: SettingsActivity, val kind: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        when(kind) {
            0 -> {
                activity.run {
                    ConsentManager.load(activity, ActivityCallback(7, activity, null), MultiFunctionAdapter(13))
                }
            }
            1 -> {
                activity.run {
                    ConsentManager.revoke(activity)
                }
            }
            else -> {
                activity.run {
                    // Only this branch uses the view, and v!! throws if the click arrives without
                    // one.
                    lazyConsent.value.showAtAnchor(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, v!!)
                }
            }
        }
    }
}
