/*
 * Handles clicks in the selection fragment by kind. Kinds 0 and 1 turn the view model's sample
 * reorder UI state on and off, and any other kind opens a drawable popup above the clicked view.
 */
package app.ui

import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.View
import com.calnebex.zenrotro.activities.MenuActivity
import app.popup.BasePopup
import app.popup.DrawablePopup

class MenuClickListener(
    val fragment: MenuActivity.SelectionFragment,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.kind) {
            0 -> {
                // Only entering reorder mode gives haptic feedback. Leaving it is silent.
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)

                fragment.viewModel.sampleReorderUI.uiState.setValue(true)
            }
            1 -> {
                fragment.viewModel.sampleReorderUI.uiState.setValue(false)
            }
            else ->
                view
                    .context
                    .let { context ->
                        val popup: BasePopup = DrawablePopup(context, 2131558866)
                        // The inner view's click listener is set before showing, built from the
                        // popup and the fragment, and findViewById must find that view in the
                        // inflated layout or this call throws.
                        popup.contentView.findViewById<View>(2131362138)
                            .setOnClickListener(com.appodeal.ads.adapters.iab.unified.g_2(11, popup, fragment))
                        popup.showAtAnchor(Gravity.TOP, view)
                    }
        }
    }
}
