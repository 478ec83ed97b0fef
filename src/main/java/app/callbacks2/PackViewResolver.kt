/*
 * Resolves a UI value for a PackViewButton, chosen by kind. Kinds 0 and 1 return bookmark label
 * strings. Kind 2 returns a popup that is fully wired up. Kinds 3 to 7 return specific icons, and
 * any higher kind returns the replay icon. Every lookup goes through the button's context.
 */
package app.callbacks2

import android.view.View
import android.widget.TextView
import app.dispatch3.DismissAction
import app.popup.BasePopup
import app.popup.DrawablePopup
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.components.packview.PackImageFrameLayout
import com.calnebex.zenrotro.components.packview.PackViewButton

class PackViewResolver(
    val button: PackViewButton,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> button.context.getString(R.string.remove_bookmark)
            1 -> button.context.getString(R.string.add_to_bookmarks)
            2 -> {
                val context = button.context
                // The popup layout and each view found below are addressed by literal integer ids
                // rather than R constants. These must match the ids the build generates.
                val popup = DrawablePopup(context, 2131558873)
                val layout = popup.getContentView().findViewById<PackImageFrameLayout>(2131362993)
                val view = popup.getContentView().findViewById<View>(2131362624)
                val view1 = popup.getContentView().findViewById<View>(2131362157)
                val view2 = popup.getContentView().findViewById<View>(2131363179)
                val view3 = popup.getContentView().findViewById<View>(2131362138)
                val view4 = popup.getContentView().findViewById<TextView>(2131363193)
                // The binder receives the image layout and four of the views, but not view2. As
                // onShow, it runs each time the popup is shown, not now.
                val popupViews = PackBindAction(button, layout, view, view1, view4, view3)
                @Suppress("UNCHECKED_CAST")
                popup.onShow = popupViews as (BasePopup) -> Unit
                popup.setDismissCallback(DismissAction(button, 2))
                // The index passed with the popup selects which branch of PackButtonClickListener
                // handles each of the four tappable views.
                view.setOnClickListener(PackButtonClickListener(button, popup, 0))
                view1.setOnClickListener(PackButtonClickListener(button, popup, 1))
                view2.setOnClickListener(PackButtonClickListener(button, popup, 2))
                view3.setOnClickListener(PackButtonClickListener(button, popup, 3))
                popup
            }
            // The !! turns a missing drawable into a NullPointerException instead of returning
            // null.
            3 -> button.context.getDrawable(R.drawable.ic_round_more_hor_24)!!
            4 -> button.context.getDrawable(R.drawable.ic_round_bookmark_24)!!
            5 -> button.context.getDrawable(R.drawable.ic_round_bookmark_border_24)!!
            6 -> button.context.getDrawable(R.drawable.ic_sharp_volume_off_24)!!
            7 -> button.context.getDrawable(R.drawable.ic_outline_loop_24)!!
            else -> button.context.getDrawable(R.drawable.ic_round_replay_24)!!
        }
    }
}
