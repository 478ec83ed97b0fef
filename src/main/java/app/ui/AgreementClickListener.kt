/*
 * Handles taps on the agreement screen by mode. Modes 0 and 1 pass a page address to e0_2.R, and
 * mode 2 shows the activity's popup anchored to the tapped view. Any other mode records acceptance
 * and closes the screen.
 */
package app.ui

import android.view.View
import app.popup.BasePopup
import com.moloco.sdk.internal.publisher.e0_2
import com.calnebex.zenrotro.activities.AgreementActivity
import services.AppServices

internal class AgreementClickListener(
    val activity: AgreementActivity,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                e0_2.R(activity, "https://www.vendor.example/privacy.html")
            }

            1 -> {
                e0_2.R(activity, "https://www.vendor.example/terms.html")
            }

            // The cast throws ClassCastException if lazyContent.value is not a BasePopup.
            2 -> {
                (activity.lazyContent.value as BasePopup).showAtAnchor(81, view)
            }

            else -> {
                AppServices.analytics().logEvent(32, null)
                AppServices.settings().isAgreeTerms = true
                activity.overridePendingTransition(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                )
                activity.finish()
            }
        }
    }
}
