package com.calnebex.core.components.popup

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow

/**
 * A popup declared in a layout: its children are the popup's content. On the first show the
 * layout leaves its parent and becomes the content of a focusable PopupWindow that closes on an
 * outside touch.
 */
open class PopupLayout(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private var window: PopupWindow? = null

    private fun window(): PopupWindow = window ?: run {
        (parent as ViewGroup?)?.removeView(this)
        visibility = View.VISIBLE
        PopupWindow(
            this,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply { isOutsideTouchable = true }
    }.also { window = it }

    /** Shows the popup below the anchor, moved by the offsets and aligned by gravity. */
    fun showAtOffset(anchor: View, xOffset: Int, yOffset: Int, gravity: Int) {
        window().showAsDropDown(anchor, xOffset, yOffset, gravity)
    }

    /** Same as showAtOffset. */
    fun show(anchor: View, xOffset: Int, yOffset: Int, gravity: Int) =
        showAtOffset(anchor, xOffset, yOffset, gravity)

    /** Shows the popup at the anchor, aligned by gravity, with no offset. */
    fun showAtAnchor(gravity: Int, anchor: View) = showAtOffset(anchor, 0, 0, gravity)

    fun dismiss() {
        window?.dismiss()
    }
}
