/*
 * Shows a single pack with its preview, icon, title and an action button whose label depends on
 * whether the pack has expired. onViewCreated binds the views and wires the button, and onResume
 * starts playback and refreshes the button. While resumed, resumeListener sits in the pack's
 * purchase and subscription listener lists, and onPause takes it out again. A click either starts
 * the purchase flow or opens the pack, using the same expiry check as the label.
 */
package app.ui

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.pack.PackPlayer
import app.pack2.PackFragment
import services.AppServices
import com.calnebex.core.CalnebexActivity
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.components.packview.BlurPackImageFrameLayout
import com.calnebex.zenrotro.components.packview.PlayablePackView
import com.calnebex.zenrotro.ext.ZenroTroActivity

class PackDetailFragment : PackFragment(R.layout.fragment_pack_detail), View.OnClickListener {

    /**
     * The lookup goes through requireView() on each read, so it finds the button of the current
     * view and throws before the view exists.
     */
    val actionButton: Button get() = requireView().findViewById<Button>(R.id.action_button)
    /**
     * The same instance is added in onResume and removed in onPause, so remove finds it and it
     * stays registered only while the fragment is resumed.
     */
    val resumeListener = ViewPostRunnable(this, 0)

    /**
     * An expired pack shows the buy label with its price and the purchase icon. Otherwise the
     * open-for-free label gets an end drawable picked by the pack type's ordinal.
     */
    fun updateButtonState() {
        if (pack.checkExpired()) {
            actionButton.text = getString(R.string.buy_for, pack.getPriceText())
            actionButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_purchase, 0)
        } else {
            actionButton.text = getText(R.string.open_for_free)
            actionButton.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                when (pack.resolveType().ordinal) {
                    // Ordinals 0 and 3 share one drawable, and any ordinal above 3 throws
                    // NoWhenBranchMatchedException.
                    0 -> 2131231387
                    1 -> 2131231435
                    2 -> 2131231297
                    3 -> 2131231387
                    else -> throw NoWhenBranchMatchedException()
                },
                0
            )
        }
    }

    /**
     * Repeats the expiry check instead of reading the label, so the action follows the pack's
     * state at click time.
     */
    override fun onClick(v: View) {
        if (pack.checkExpired()) {
            pack.launchPurchase(requireActivity())
        } else {
            (context as ZenroTroActivity).openPack(pack, false)
        }
    }

    override fun onPause() {
        // Removal happens before super.onPause(), mirroring onResume, which adds after
        // super.onResume().
        pack.billingState.purchases.listeners.remove(resumeListener)
        pack.billingState.subscriptions.listeners.remove(resumeListener)

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Playback is requested on every resume, not just the first.
        AppServices.packPlayer().play(pack)
        updateButtonState()

        pack.billingState.purchases.listeners.add(resumeListener)
        pack.billingState.subscriptions.listeners.add(resumeListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? CalnebexActivity)?.run {
            // System insets are added on top of the layout's own padding. This only happens when
            // the host is a CalnebexActivity.
            view.setPadding(
                view.paddingLeft + systemInsets.left,
                view.paddingTop + systemInsets.top,
                view.paddingRight + systemInsets.right,
                view.paddingBottom + systemInsets.bottom,
            )
        }
        // These lookups use safe calls, so a layout without one of these views just skips that
        // binding.
        view.findViewById<BlurPackImageFrameLayout>(R.id.preview)?.pack = pack
        view.findViewById<PlayablePackView>(R.id.icon)?.pack = pack
        view.findViewById<TextView>(R.id.title)?.text = pack.name
        actionButton.setOnClickListener(this)

        // Running this here as well as in onResume labels the button as soon as the view exists.
        updateButtonState()
    }

}
