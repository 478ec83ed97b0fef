/*
 * Stamps each dismissal time on the popup and raises the shared last dismissal time without ever
 * lowering it, then runs the optional callback.
 */
package app.popup

import android.widget.PopupWindow

class PopupDismissListener(
    val popup: BasePopup,
    val callback: ((BasePopup) -> Unit)?,
) : PopupWindow.OnDismissListener {

    override fun onDismiss() {
        val now = System.currentTimeMillis()
        // A second dismissal within the same millisecond leaves both stored times unchanged.
        if (popup.dismissTime != now) {
            popup.dismissTime = now
            val prev = BasePopup.lastDismissTime
            BasePopup.lastDismissTime = if (prev != null) maxOf(now, prev) else now
        }
        callback?.invoke(popup)
    }
}
