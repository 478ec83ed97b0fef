package app.ui

import android.view.View
import app.popup.BasePopup

/**
 * Click on a view inside a tip popup. Mode 2 (the search screen's pack-size tip) closes the popup.
 */
class PopupClickListener(
    val popup: BasePopup,
    val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            2 -> popup.dismiss()
        }
    }
}
