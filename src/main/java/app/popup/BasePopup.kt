/*
 * Wraps a focusable PopupWindow and places it next to an anchor view according to a gravity. show
 * stores the anchor and options, opens the window as a drop-down at the anchor, and measures the
 * content unless both fixed sizes are set. It then derives offsets from the gravity and, when
 * fitToScreen is on, a correction that keeps the popup inside the activity's decor view. It hands
 * all of this to updatePosition, which subclasses override. refresh repeats show with the stored
 * options, and every dismissal goes through a PopupDismissListener that updates the shared time.
 */
package app.popup

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.PopupWindow
import app.math.FloatMath
import app.util.PopupWindowUtil
import java.lang.ref.WeakReference

abstract class BasePopup(contentView: View) {

    companion object {
        /**
         * Shared by all popups; PopupDismissListener keeps it at the latest dismissal time in
         * milliseconds.
         */
        var lastDismissTime: Long? = null
    }

    val window: PopupWindow = PopupWindow(
        contentView,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        true,
    )

    open fun updatePosition(
        anchor: View,
        anchorX: Int,
        anchorY: Int,
        offsetX: Int,
        offsetY: Int,
        width: Int,
        height: Int,
        gravity: Int,
    ) {
        // The base version adds the correction to the anchor-relative offsets and ignores gravity.
        window.update(anchor, anchorX + offsetX, anchorY + offsetY, width, height)
    }

    /**
     * Held weakly so the popup does not keep the anchor alive; refresh does nothing once the
     * anchor is collected.
     */
    var anchorRef: WeakReference<View>? = null
    var anchorX = 0
    var anchorY = 0
    var gravity = 0
    var showTime: Long? = null
    var dismissTime: Long? = null
    var showDelay: Long? = null
    var fitToScreen = true
    var fixedWidth: Int? = null
    var fixedHeight: Int? = null
    var dimAmount = 0f
    /**
     * Defaults to an empty lambda and runs at the start of each show, before measuring.
     */
    var onShow: ((BasePopup) -> Unit)? = { }
    @set:JvmName("assignDismissCallback")
    var dismissCallback: ((BasePopup) -> Unit)? = null

    init {
        window.isClippingEnabled = false
        window.isOutsideTouchable = true
        // An outside touch dismisses the window; returning false lets the window still handle the
        // event.
        window.setTouchInterceptor { _, event ->
            if (event.action == MotionEvent.ACTION_OUTSIDE) {
                window.dismiss()
            }
            false
        }
        // The listener is installed even with no callback so dismissal times are always recorded.
        setDismissCallback(null)
        dimAmount = 0.5f
        gravity = Gravity.TOP or Gravity.START
        fitToScreen = true
    }

    fun dismiss() {
        window.dismiss()
    }

    fun getContentView(): View = window.contentView

    fun setDismissCallback(callback: ((BasePopup) -> Unit)?) {
        dismissCallback = callback
        window.setOnDismissListener(PopupDismissListener(this, callback))
    }

    fun setOutsideTouchable(outsideTouchable: Boolean) {
        window.isOutsideTouchable = outsideTouchable
    }

    fun disableTouch() {
        window.isTouchable = false
        // While showing, the dim is also cleared on the live window and applied with update;
        // otherwise only the stored value is reset for the next show.
        if (window.isShowing) {
            dimAmount = FloatMath.clamp(0f, 0f, 1f)

            if (window.isShowing) {
                PopupWindowUtil.setDimAmount(window, 0f)
                window.update()
            }
        } else {
            dimAmount = 0f
        }
    }

    /**
     * Unwraps the ContextWrapper chain until it finds an Activity, and returns null when there is
     * none, such as for an application context.
     */
    private fun findActivity(context: Context?): Activity? {
        var c = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    fun refresh() {
        val view = anchorRef?.get()
        if (view != null) {
            show(
                anchor = view,
                fitToScreen = fitToScreen,
                offsetX = anchorX,
                offsetY = anchorY,
                gravity = gravity,
            )
        }
    }

    fun showAtAnchor(gravity: Int, anchor: View) {
        // Reuses the stored offsets and fitToScreen; only the anchor and gravity are new.
        show(anchor, fitToScreen, anchorX, anchorY, gravity)
    }

    open fun show(
        anchor: View,
        fitToScreen: Boolean,
        offsetX: Int,
        offsetY: Int,
        gravity: Int = this.gravity,
    ) {
        anchorRef = WeakReference(anchor)
        anchorX = offsetX
        anchorY = offsetY
        this.gravity = gravity
        this.fitToScreen = fitToScreen
        onShow?.invoke(this)

        val location = IntArray(2)
        anchor.getLocationInWindow(location)
        // The window is first shown at the anchor, and the update further down moves it.
        window.showAsDropDown(anchor, 0, 0)

        val popupWidth: Int
        val popupHeight: Int
        // If only one fixed size is set, the content is still measured and the other size comes
        // from the measurement.
        if (fixedWidth == null || fixedHeight == null) {
            val content = window.contentView
            content.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
            popupWidth = fixedWidth ?: content.measuredWidth
            popupHeight = fixedHeight ?: content.measuredHeight
        } else {
            popupWidth = fixedWidth!!
            popupHeight = fixedHeight!!
        }

        // A missing horizontal gravity defaults to START and a missing vertical one to TOP, so
        // CENTER_VERTICAL alone becomes START|CENTER_VERTICAL.
        val finalGravity = if ((gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) gravity or Gravity.START else gravity
        val resolvedGravity = if ((finalGravity and Gravity.VERTICAL_GRAVITY_MASK) == 0) finalGravity or Gravity.TOP else finalGravity

        val verticalMask = resolvedGravity and Gravity.VERTICAL_GRAVITY_MASK
        val horizMask = resolvedGravity and Gravity.HORIZONTAL_GRAVITY_MASK

        val dx = when {
            // LEFT/START and RIGHT/END place the popup beside the anchor when centred vertically,
            // and otherwise align their edges with it; for a popup 200 wide and an anchor 80 wide,
            // END gives -120 and CENTER_HORIZONTAL gives -60.
            horizMask == 3 || horizMask == 8388611 -> if (verticalMask == 16) anchor.width else 0
            horizMask == 5 || horizMask == 8388613 -> if (verticalMask == 16) -popupWidth else -popupWidth + anchor.width
            horizMask == 1 -> (-popupWidth + anchor.width) / 2
            else -> 0
        }

        // TOP keeps the drop-down below the anchor, BOTTOM lifts it above, and CENTER_VERTICAL
        // centres it; for an anchor 40 high and a popup 100 high, these give -140 and -70.
        val dy = when (verticalMask) {
            48 -> 0
            80 -> -(anchor.height + popupHeight)
            16 -> -(anchor.height + popupHeight) / 2
            else -> 0
        }

        if (fitToScreen) {
            // Shift the popup back inside the activity's decor view bounds
            val decorView = findActivity(anchor.context)?.window?.decorView
            // With no activity found both sizes are 0, so any popup with a positive right edge is
            // treated as overflowing.
            val screenWidth = decorView?.width ?: 0
            val screenHeight = decorView?.height ?: 0

            val left = when {
                horizMask == 3 -> if (verticalMask == 16) location[0] + anchor.width else location[0]
                horizMask == 5 || horizMask == 8388613 -> if (verticalMask == 16) location[0] - popupWidth else location[0] + anchor.width - popupWidth
                horizMask == 8388611 -> if (verticalMask == 16) location[0] + anchor.width else location[0]
                horizMask == 1 -> location[0] - (popupWidth - anchor.width) / 2
                else -> 0
            } + offsetX
            val right = left + popupWidth

            val top = when (verticalMask) {
                48 -> location[1] + anchor.height
                80 -> location[1] - popupHeight
                16 -> location[1] - (popupHeight - anchor.height) / 2
                else -> 0
            } + offsetY
            val bottom = top + popupHeight

            // Right overflow is checked before left; with a width of 1080 and a right edge of
            // 1150, fixX is -70.
            val fixX = when {
                right > screenWidth -> -(right - screenWidth)
                left < 0 -> -left
                else -> 0
            }
            val fixY = when {
                bottom > screenHeight -> -(bottom - screenHeight)
                top < 0 -> -top
                else -> 0
            }

            // The correction travels in the separate offset arguments so overrides can read it
            // apart from the gravity offsets.
            updatePosition(anchor, dx + offsetX, dy + offsetY, fixX, fixY, popupWidth, popupHeight, gravity)
        } else {
            updatePosition(anchor, dx + offsetX, dy + offsetY, 0, 0, popupWidth, popupHeight, gravity)
        }

        // Dim is applied only when positive; zero leaves the window's dim unchanged.
        if (dimAmount > 0f) {
            PopupWindowUtil.setDimAmount(window, dimAmount)
        }

        // A positive showDelay dismisses the popup after that many milliseconds; null or a value
        // of zero or less never does.
        showDelay?.let { delay ->
            if (delay > 0) {
                getContentView().postDelayed({ dismiss() }, delay)
            }
        }
    }
}
