package app.dispatch3

import android.view.View
import app.popup.BasePopup

/**
 * A popup's dismiss handler. Kind 2: the pack tile's "more" popup closed, so the tile redraws, as
 * the pack's bookmark may have changed there.
 */
class DismissAction(val target: View, val kind: Int) : (BasePopup) -> Unit {
    override fun invoke(popup: BasePopup) {
        target.invalidate()
    }
}
