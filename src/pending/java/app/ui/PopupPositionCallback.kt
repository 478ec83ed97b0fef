/*
 * Runs as a popup's dismiss callback and opens the fragment's menu at the popup's anchor. It falls
 * back to containerFrameLayout2 when there is no anchor, and clears the popup's dismiss callback
 * after use.
 */
package app.ui

import android.view.View
import com.calnebex.zenrotro.activities.MainActivity
import app.popup.BasePopup

internal class PopupPositionCallback(
    val fragment: MainActivity.PackDetailFragment,
    val mode: Int
) : (BasePopup) -> Unit {
    override fun invoke(it: BasePopup) {
        when (mode) {
            0 -> {
                // The anchor is missing when unpackedAnchor is null or its get() returns null. The
                // x offset is minus the anchor's width, so a 120-pixel anchor gives -120.
                val unpackedAnchor: View? = it.unpackedAnchor?.get() as View?
                if (unpackedAnchor != null) fragment.showMenu(
                    unpackedAnchor,
                    8388661,
                    -unpackedAnchor.width
                ) else fragment.showMenu(fragment.containerFrameLayout2!!, 17, 0)
                it.setDismissCallback(null)
            }

            else -> {
                // Mode 1 uses popupWindowMenu rather than showMenu, so nothing is shown if that
                // menu is null, but the callback is still cleared.
                val unpackedAnchor: View? = it.unpackedAnchor?.get() as View?
                if (unpackedAnchor != null) fragment.popupWindowMenu?.showNear(
                    unpackedAnchor,
                    -unpackedAnchor.width,
                    0,
                    8388661
                ) else fragment.popupWindowMenu?.showAtAnchor(
                    17,
                    fragment.containerFrameLayout2!!
                )
                it.setDismissCallback(null)
            }
        }
    }
}
