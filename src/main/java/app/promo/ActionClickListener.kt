/*
 * Runs a promo card's tap according to the integer action code fixed when the listener is built.
 * Code 0 logs a premium click, 1 asks a ZenroTroActivity for notification permission, and 2
 * handles the Beat Machine store link and records the tap in settings. Code 3 opens SearchActivity
 * on page 1, 4 opens page 0, and any other code opens page 2.
 */
package app.promo

import android.app.ActivityOptions
import android.content.Intent
import android.view.View
import analytics.PromoAnalytics
import com.moloco.sdk.internal.publisher.e0_2
import com.calnebex.zenrotro.activities.SearchActivity
import com.calnebex.zenrotro.ext.ZenroTroActivity
import services.AppServices

class ActionClickListener(val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                PromoAnalytics.logPremiumClick(AppServices.analytics())
                io.sentry.config.a_2.z(v.context, true, "lib")
            }
            1 -> {
                val context = v.context
                // Only a ZenroTroActivity can make the request; with any other context this tap
                // does nothing.
                if (context is ZenroTroActivity) {
                    context.requestNotificationsPermissions(true)
                }
            }
            2 -> {
                e0_2.R(v.context, "https://play.google.com/store/apps/details?id=com.calnebex.beatmachine")
                AppServices.analytics().logEvent(82, null)
                // populateItems reads this flag later to choose between its clicked and
                // not-clicked install events.
                AppServices.settings().beatmachineIsClicked = true
            }
            3 -> {
                val context = v.context
                val intent = Intent(context, SearchActivity::class.java).putExtra("page", 1)
                // Only page 1 opens with a custom animation; pages 0 and 2 use the default
                // transition.
                context.startActivity(intent, ActivityOptions.makeCustomAnimation(context, 2130772024, 2130772035).toBundle())
            }
            4 -> {
                v.context.startActivity(Intent(v.context, SearchActivity::class.java).putExtra("page", 0))
            }
            else -> {
                // Any code outside 0..4 lands here, so an unexpected action still opens the search
                // screen.
                v.context.startActivity(Intent(v.context, SearchActivity::class.java).putExtra("page", 2))
            }
        }
    }
}
