/*
 * Stacks child cells one after another down a vertical axis, draws each in turn and routes touches
 * to the child under the finger. resize must run before drawing or touch handling, because it sets
 * each child's size and offset and the group's own extent. draw and onTouchEvent then rebuild
 * running shifts from those child sizes instead of reading the stored offsets. A child's pressed
 * state is cleared whenever the touch falls outside it, and also when the group itself is
 * released.
 */
package app.layout

import android.graphics.Canvas
import android.view.MotionEvent

import com.calnebex.zenrotro.components.recycler.editor.PatternRecycler

import io.sentry.android.replay.o_2

import kotlin.math.max

class LinearGroup(
    view: PatternRecycler
) : TouchItem(view) {
    /**
     * Items are cast to TouchItem wherever width or height is read, so each child must be one or
     * the cast throws.
     */
    val children = o_2(this, 1)

    val orientation = Orientation.VERTICAL
    var activePointer = -1

    /**
     * Each child draws at the current origin, and then the canvas moves past that child. The final
     * translate undoes the summed shift, so the caller's canvas is left where it started. For
     * example, children 40 and 60 tall leave a net shift of 100, which -100 then cancels.
     */
    override fun draw(canvas: Canvas) {
        var shiftX = 0f
        var shiftY = 0f

        for (child in children) {
            child.draw(canvas)
            child as TouchItem
            if (orientation == Orientation.HORIZONTAL) {
                shiftX += child.width
            }
            if (orientation == Orientation.VERTICAL) {
                shiftY += child.height
            }

            canvas.translate(
                if (orientation == Orientation.HORIZONTAL) child.width else 0f,
                if (orientation == Orientation.VERTICAL) child.height else 0f
            )
        }

        canvas.translate(-shiftX, -shiftY)
    }

    override fun resize(width: Float, height: Float) {
        var x = 0f
        var y = 0f
        for (child in children) {
            // Each child is first sized to the full size given to the group. Its offset is then
            // the sum of the earlier children's extents along the axis, so heights 30 and 50 give
            // offsets 0 and 30.
            child.resize(width, height)
            child as TouchItem
            when (orientation) {
                Orientation.HORIZONTAL -> {
                    child.offsetX = x
                    x += child.width
                }

                else -> {
                    child.offsetY = y
                    y += child.height
                }
            }
        }

        // Group extent is the summed heights and the widest child: children of 100x30 and 80x50
        // give 100x80.
        this.width = 0f
        this.height = 0f
        for (child in children) {
            child as TouchItem
            when (orientation) {
                Orientation.HORIZONTAL -> {
                    this.width += child.width
                    this.height = max(this.height, child.height)
                }

                else -> {
                    this.width = max(this.width, child.width)
                    this.height += child.height
                }
            }
        }
    }

    override fun setPressed(value: Boolean) {
        // Only a true-to-false change cascades, so releasing the group releases every child, while
        // pressing the group leaves the children as they are.
        if (pressed != value && !value) {
            children.forEach {
                (it as TouchItem).setPressed(false)
            }
        }

        super.setPressed(value)
    }

    override fun onTouchEvent(event: MotionEvent) {
        // The first pointer seen is kept for the whole gesture. It is reset to -1 below once the
        // last finger lifts, so the next gesture picks a pointer again.
        if (activePointer == -1) {
            activePointer = event.getPointerId(0)
        }
        if (activePointer >= event.pointerCount) {
            activePointer = 0
        }

        val x = event.getX(activePointer)
        val y = event.getY(activePointer)

        if (event.action == MotionEvent.ACTION_UP && event.pointerCount <= 1) {
            activePointer = -1
        }

        var shiftX = 0f
        var shiftY = 0f

        // A child hit by the point gets a copy of the event with coordinates relative to the
        // child's top-left corner, and the copy is recycled right after the call. Children the
        // point misses are unpressed.
        children.forEach {
            it as TouchItem
            if (it.width + shiftX > x && it.height + shiftY > y) {
                if (shiftX < x && shiftY < y) {
                    val event = MotionEvent.obtain(
                        event.downTime,
                        event.eventTime,
                        event.action,
                        x - shiftX,
                        y - shiftY,
                        event.metaState
                    )
                    it.onTouchEvent(event)
                    event.recycle()
                } else {
                    it.setPressed(false)
                    return@forEach
                }
            } else {
                it.setPressed(false)
            }

            if (orientation == Orientation.HORIZONTAL) {
                shiftX += it.width
            }
            if (orientation == Orientation.VERTICAL) {
                shiftY += it.height
            }
        }

        // Redraws after every event so that pressed-state changes show.
        view.invalidate()
    }
}
