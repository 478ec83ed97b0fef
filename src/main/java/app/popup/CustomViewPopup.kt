/*
 * A popup whose content is a TipArrowLayout; before the window moves, the layout receives the
 * negated screen-fit correction and the gravity, and the base positioning then runs.
 */
package app.popup

import android.content.Context
import android.view.View
import app.ui.tip.TipArrowLayout

class CustomViewPopup(context: Context) : BasePopup(TipArrowLayout(context)) {

    override fun updatePosition(
        anchor: View,
        anchorX: Int,
        anchorY: Int,
        offsetX: Int,
        offsetY: Int,
        width: Int,
        height: Int,
        gravity: Int,
    ) {
        val contentView = getContentView() as TipArrowLayout
        contentView.updateLayout(-offsetX, -offsetY, gravity)
        super.updatePosition(anchor, anchorX, anchorY, offsetX, offsetY, width, height, gravity)
    }
}
