/*
 * Hosts one optional CellContract and forwards drawing, size changes (as floats) and touches to
 * it. With no cell attached, touches fall back to the standard View handling.
 */
package app.layout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

abstract class DrawableView(context: Context, attset: AttributeSet) : View(context, attset) {
    var drawable: CellContract? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawable?.draw(canvas)
    }

    override fun onSizeChanged(width: Int, height: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(width, height, oldw, oldh)
        drawable?.resize(width.toFloat(), height.toFloat())
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With a cell present, every touch is consumed, whatever the cell does with it.
        drawable?.onTouchEvent(event) ?: return super.onTouchEvent(event)
        return true
    }
}
