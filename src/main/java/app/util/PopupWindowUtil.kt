/*
 * Dims behind a showing popup by editing its root view's window parameters and passing them back
 * to the window manager.
 */
package app.util

import android.content.Context
import android.view.WindowManager
import android.widget.PopupWindow

/**
 * PopupWindow helpers.
 */
object PopupWindowUtil {
    /** Dims what is behind the showing [window] by [amount] (0 clears the dim). */
    fun setDimAmount(window: PopupWindow, amount: Float) {
        val root = window.contentView.rootView
        val params = root.layoutParams as WindowManager.LayoutParams
        // Any positive amount turns the dim flag on; zero or below turns it off.
        if (amount > 0f) params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        else params.flags = params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        params.dimAmount = amount
        (root.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).updateViewLayout(root, params)
    }
}
