/*
 * Supplies views, popups, fragments and helpers for the menu screen through one invoke call, with
 * the kind code fixed at construction choosing what is built. Kinds 1 to 6 build tutorial popups.
 * The text tips place one black line inside a TipArrowLayout, and the pulse highlights anchor to
 * the same radio button. Kinds 11 to 13 reuse a fragment the fragment manager already holds before
 * creating a new one, so a restored fragment is not doubled. Any kind above 17 falls back to a
 * radio button lookup.
 */
package app.ui

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import com.calnebex.zenrotro.R
import com.calnebex.core.components.font.AppFontButton
import com.calnebex.core.components.font.AppFontTextView
import com.calnebex.zenrotro.activities.MenuActivity
import com.calnebex.zenrotro.components.BottomNavigation
import app.core2.FontHelper
import app.popup.CustomViewPopup
import app.popup.PulsePopup
import services.AppServices
import app.ui.tip.TipArrowLayout
import java.lang.ref.WeakReference

class MenuViewProvider(
    val activity: MenuActivity,
    val kind: Int,
) : () -> Any? {
    /**
     * The result type depends on kind, so each caller must cast to what its own kind yields, or
     * the cast fails at runtime.
     */
    override fun invoke(): Any? = when (this.kind) {
        0 -> this.activity.findViewById<View>(2131362256)
        1 ->
            CustomViewPopup(activity).apply {
                disableTouch()
                setOutsideTouchable(true)
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                // contentView must be a TipArrowLayout or this cast throws. The text view gets the
                // default font before it is added, and the same steps repeat in kinds 2, 3 and 5.
                val group = contentView as TipArrowLayout
                val textView = AppFontTextView(contentView.context)
                FontHelper.applyDefaultFont(textView)
                textView.setText(2131952481)
                textView.setTextColor(Color.BLACK)
                group.addView(textView)
                setDismissCallback { org.bidon.mintegral.impl.c_2(16)(it) }
            }
        2 ->
            CustomViewPopup(activity).apply {
                disableTouch()
                setOutsideTouchable(false)
                // The popup dismisses itself 4000 ms after it shows.
                showDelay = 4000L

                gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM

                // The anchor is held through a WeakReference, so the popup does not keep the
                // button alive. overlayButton is lazy, and its value must be a RadioButton.
                anchorRef = WeakReference(activity.overlayButton.value as RadioButton)

                val group = contentView as TipArrowLayout
                val textView = AppFontTextView(contentView.context)
                FontHelper.applyDefaultFont(textView)
                textView.setText(2131951960)
                textView.setTextColor(Color.BLACK)
                group.addView(textView)
                setDismissCallback { org.bidon.mintegral.impl.c_2(17)(it) }
            }
        3 ->
            CustomViewPopup(activity).apply {
                disableTouch()
                // Kind 3 matches kind 2 except that it has no show delay and no dismiss callback.
                setOutsideTouchable(false)
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM

                anchorRef = WeakReference(activity.getRadioButton())

                val group = contentView as TipArrowLayout
                val textView = AppFontTextView(contentView.context)
                FontHelper.applyDefaultFont(textView)
                textView.setText(2131951987)
                textView.setTextColor(Color.BLACK)
                group.addView(textView)
            }
        4 ->
            PulsePopup(activity).apply {
                anchorRef = WeakReference(activity.getRadioButton())
                gravity = Gravity.CENTER
                // The offset is a third of the button height as read when the popup is built: a 90
                // px button gives 30, and a button not yet laid out gives 0.
                anchorY = activity.getRadioButton().height / 3

                fitToScreen = false

                disableTouch()
                setOutsideTouchable(false)
            }
        5 ->
            CustomViewPopup(activity).apply {
                disableTouch()
                setOutsideTouchable(true)
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                val group = contentView as TipArrowLayout
                val textView = AppFontTextView(contentView.context)
                FontHelper.applyDefaultFont(textView)
                textView.setText(2131951989)
                textView.setTextColor(Color.BLACK)
                group.addView(textView)
            }
        // An unanchored pulse that, unlike kind 4, closes on a tap outside it.
        6 ->
            PulsePopup(activity).apply {
                disableTouch()
                setOutsideTouchable(true)
                gravity = Gravity.CENTER
            }
        7 -> this.activity.findViewById<ViewGroup>(2131361881)
        8 -> this.activity.findViewById<ViewGroup>(2131361951)
        9 ->
            AppServices.adManager().bannerFor(activity)
        // Import helper rooted at the app's private files directory.
        10 -> app.pack2.ImportFile(activity.filesDir)
        11 ->
            activity.supportFragmentManager.fragments.find { it is MenuActivity.SongListFragment }
                as? MenuActivity.SongListFragment ?: MenuActivity.SongListFragment()
        12 ->
            activity.supportFragmentManager.fragments.find { it is MenuActivity.SelectionFragment }
                as? MenuActivity.SelectionFragment ?: MenuActivity.SelectionFragment()
        13 ->
            activity.supportFragmentManager.fragments.find { it is MenuActivity.HomeFragment }
                as? MenuActivity.HomeFragment ?: MenuActivity.HomeFragment()
        14 -> this.activity.findViewById<ViewGroup>(R.id.container)
        15 -> this.activity.findViewById<BottomNavigation>(2131362861)
        16 -> this.activity.findViewById<AppFontButton>(2131362314)
        17 -> this.activity.findViewById<RadioButton>(2131362622)
        else ->
            this.activity.findViewById<RadioButton>(2131362318)
    }
}
