/*
 * Shows the fragment's banner when the sheet reaches state 5 and hides it in any other state. Once
 * the fragment is released, the callback unregisters itself instead.
 */
package com.calnebex.zenrotro.activities

import android.app.Activity
import android.view.View
import app.sheets.SheetStateCallback

class MainBottomSheetCallback(
    val mainActivity: MainActivity.PackDetailFragment
) : SheetStateCallback() {
    override fun onViewChanged(bottomSheet: View) {}

    override fun onStateChanged(state: Int, bottomSheet: View) {
        if (mainActivity.isReleased) {
            // After release the callback removes itself and returns, so the banner is not touched
            // again.
            mainActivity.patternSheet!!.bottomSheetBehavior.removeBottomSheetCallback(this)
            return
        }
        if (state == 5) {
            val banner = mainActivity.banner
            if (banner != null) {
                banner.showAndTrack(bottomSheet.context as Activity)
            }
        } else {
            val banner = mainActivity.banner
            if (banner != null) {
                banner.hide(bottomSheet.context as Activity)
            }
        }
    }
}
