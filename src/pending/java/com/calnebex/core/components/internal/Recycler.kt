/*
 * Lays out child drawables in one row or column, draws them scrolled, and passes touches on to
 * them. onSize sizes each child and places it after the previous one. onSizeCalculate then derives
 * this drawable's own size from the children. onDraw and onTouchEvent walk the children in the
 * same order and advance by each non-GONE child's width or height, so drawing and hit testing
 * share one layout. The two ScrollParams hold the offsets. onTouchEvent feeds them down, up and
 * move positions, while onDraw updates their bounds and, outside a move, calls their out-of-bounds
 * magnet.
 */
package com.calnebex.core.components.internal

import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View.GONE
import android.view.View.VISIBLE
import kotlin.math.max

class Recycler(parentView: InternalView) : InternalDrawable(parentView), ISizeCalculator {

    enum class Orientation {
        HORIZONTAL, VERTICAL
    }

    /**
     * Chooses the stacking axis for layout, drawing and hit testing; the cross axis is never
     * advanced.
     */
    var orientation: Orientation = Orientation.VERTICAL

    var canScrollVertical: Boolean = true

    var canScrollHorizontal: Boolean = true

    /**
     * When true, onSizeCalculate multiplies the first child's size by the child count instead of
     * summing every child.
     */
    var isChildSizeConst: Boolean = false

    /**
     * Enables skipping, in onDraw, of children that lie outside the canvas area.
     */
    var isOptimize: Boolean = false

    /**
     * Id of the pointer that onTouchEvent follows; -1 means no pointer is latched yet.
     */
    private var pointerId : Int = -1

    /**
     * Holds the offset applied when drawing and hit testing; its callback invalidates this
     * drawable.
     */
    var scrollVertical = ScrollParams { invalidate() }

    var scrollHorizontal = ScrollParams { invalidate() }

    /**
     * Position from the previous touch event; a move scrolls by the previous position minus the
     * current one.
     */
    var touchX: Float = 0f

    var touchY: Float = 0f

    /**
     * True only while the latest event was ACTION_MOVE, and onDraw skips the magnet while it
     * holds.
     */
    var isTouch = false

    val children = object : ArrayList<IInternalDrawable>() {
        override fun add(element: IInternalDrawable): Boolean {
            // Each child added through add(element) records this recycler as its parent.
            element.parentDrawable = this@Recycler
            return super.add(element)
        }
    }

    /**
     * When the touched state turns off, every child is cleared first, so no child stays touched
     * after the parent releases.
     */
    override fun _setTouched(value: Boolean) {
        if (_isTouched != value)
        {
            if (!value)
            {
                for (id in children) {
                    id.isTouched = false
                }
            }
        }
        super._setTouched(value)
    }

    override fun onDraw(canvas: Canvas) {

        val offsetX = scrollHorizontal.offset
        val offsetY = scrollVertical.offset

        // The negated value is the far edge of the visible content. With offsetX = -300 and a
        // 1080-wide canvas, a child counts as visible when its right edge passes 300 and its x is
        // below 1380.
        val bigCanvasOffsetX = offsetX - canvas.width
        val bigCanvasOffsetY = offsetY - canvas.height

        canvas.translate(offsetX, offsetY)

        // Running totals of every translation made, so the final translate can undo them.
        var translatedX = offsetX
        var translatedY = offsetY

        for (id in children)
        {
            if (isOptimize) {
                // A child lying wholly before the visible area is not drawn but still advances the
                // canvas, which keeps later children in place.
                if (id.x + id.width > -offsetX && id.y + id.height > -offsetY)
                {
                    if (id.x < -bigCanvasOffsetX && id.y < -bigCanvasOffsetY)
                    {
                        if (id.visibility == VISIBLE) {
                            id.onDraw(canvas)
                        }
                    }
                    // Children beyond the visible area are skipped without moving the canvas
                    else continue
                }
            }
            else if (id.visibility == VISIBLE){
                id.onDraw(canvas)
            }
            // GONE children take no space; INVISIBLE ones are not drawn but still take space.
            if (id.visibility != GONE)
            {
                when(orientation)
                {
                    Orientation.HORIZONTAL -> { translatedX += id.width; canvas.translate(id.width, 0f) }
                    Orientation.VERTICAL -> { translatedY += id.height; canvas.translate(0f, id.height) }
                }
            }
        }

        // Reverses the scroll offset and all child advances, returning the canvas to its incoming
        // state.
        canvas.translate(-translatedX, -translatedY)

        // Bounds are the content size plus the parent's padding, measured against the parent's
        // size.
        if (canScrollHorizontal) { scrollHorizontal.update(width + parentView.paddingStart + parentView.paddingEnd, parentView.width) }
        if (canScrollVertical) { scrollVertical.update(height + parentView.paddingTop + parentView.paddingBottom, parentView.height) }

        if (!isTouch)
        {
            // Reads children[0], so it runs only with at least one child, and only while no
            // move gesture is active.
            if (children.isNotEmpty() && canScrollHorizontal) { scrollHorizontal.outOfBoundsMagnet(width + parentView.paddingStart + parentView.paddingEnd - parentView.width, children[0].width) }
            if (children.isNotEmpty() && canScrollVertical) { scrollVertical.outOfBoundsMagnet(height + parentView.paddingTop + parentView.paddingBottom - parentView.height, children[0].height) }
        }
    }

    /**
     * Positions are running sums: heights 40, 60 and 50 stacked vertically get y values of 0, 40
     * and 100.
     */
    override fun onSize(w: Float, h: Float) {
        var offsetVertical = 0f
        var offsetHorizontal = 0f
        for (id in children)
        {
            id.onSize(w, h)
            if (orientation == Orientation.HORIZONTAL)
            {
                id.x = offsetHorizontal
                offsetHorizontal += id.width
            }
            else
            {
                id.y = offsetVertical
                offsetVertical += id.height
            }
        }
        onSizeCalculate()
    }

    /**
     * Example: horizontal children of 100x40, 150x60 and 80x20 give width 330 and height 60. With
     * no children, both stay 0.
     */
    override fun onSizeCalculate() {
        width = 0f
        height = 0f
        if (isChildSizeConst)
        {
            if (children.size > 0)
            {
                if (orientation == Orientation.HORIZONTAL) {
                    // Treats every child as the first child's size, so 5 children that are 120
                    // wide give width 600.
                    width += children.size * children.first().width
                    height = children.first().height
                }
                if (orientation == Orientation.VERTICAL) {
                    width = children.first().width
                    height += children.size * children.first().height
                }
            }
        }
        else for (id in children)
        {
            if (orientation == Orientation.HORIZONTAL) {
                width += id.width
                height = max(height, id.height)
            }
            if (orientation == Orientation.VERTICAL) {
                width = max(width, id.width)
                height += id.height
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {

        var offsetX = scrollHorizontal.offset
        var offsetY = scrollVertical.offset

        var x: Float
        var y: Float

        // Latches the first pointer on the first event. If that pointer is not in the event,
        // it falls back to the pointer at index 0.
        if (pointerId == -1) { pointerId = event.getPointerId(0) }
        var pointerIndex = event.findPointerIndex(pointerId)
        if (pointerIndex < 0) { pointerId = event.getPointerId(0); pointerIndex = 0 }

        x = event.getX(pointerIndex)
        y = event.getY(pointerIndex)

        // On ACTION_UP with one pointer left, the latch is released so the next gesture picks its
        // pointer afresh.
        if (event.action == MotionEvent.ACTION_UP) {
            if (event.pointerCount <= 1) {
                pointerId = -1
            }
        }

        isTouch = event.action == MotionEvent.ACTION_MOVE

        when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (canScrollHorizontal) scrollHorizontal.onTouchDown(x)
                if (canScrollVertical) scrollVertical.onTouchDown(y)
            }
            MotionEvent.ACTION_UP -> {
                if (canScrollHorizontal) scrollHorizontal.onTouchUp(x)
                if (canScrollVertical) scrollVertical.onTouchUp(y)
            }
            MotionEvent.ACTION_MOVE -> {

                // An axis scrolls only when the content is at least as large as the parent, and
                // the limit is the overflow: width 1500 in a 1080 parent allows 420.
                if (canScrollHorizontal && width >= parentView.width) scrollHorizontal.onTouchMove(
                    touchX - x,
                    width - parentView.width,
                    touchX
                )

                if (canScrollVertical && height >= parentView.height) scrollVertical.onTouchMove(
                    touchY - y,
                    height - parentView.height,
                    touchY
                )
            }
        }

        // Hit testing uses running offsets that start at the scroll offset, not each child's x and
        // y. On the cross axis, every child starts at the scroll offset.
        for (id in children)
        {
            if (id.visibility != GONE)
            {
                if (id.width + offsetX > x && id.height + offsetY > y)
                {
                    if (offsetX < x && offsetY < y)
                    {
                        if (id.isClickable || id.isTouchable)
                        {
                            // Once touchPathLength reaches TOUCH_DISTANCE, the child gets no event
                            // and is marked untouched instead.
                            if (touchPathLength < TOUCH_DISTANCE)
                            {
                                // The copy carries only the tracked pointer in child-local
                                // coordinates, and it is recycled right after the child handles
                                // it.
                                val newEvent = MotionEvent.obtain(
                                    event.downTime,
                                    event.eventTime,
                                    event.action,
                                    x - offsetX,
                                    y - offsetY,
                                    event.metaState
                                )
                                id.onTouchEvent(newEvent)
                                newEvent.recycle()
                            }
                            else id.isTouched = false
                        }
                        else id.isTouched = false
                    }
                    else id.isTouched = false
                }
                else id.isTouched = false
                when(orientation)
                {
                    Orientation.HORIZONTAL -> offsetX += id.width
                    Orientation.VERTICAL -> offsetY += id.height
                }
            }
            else id.isTouched = false
        }

        invalidate()

        // Stored after dispatch, so the next move measures its delta from this event.
        touchX = x
        touchY = y

        return super.onTouchEvent(event)
    }

    /**
     * Sets the ratio of both scrolls to 0.
     */
    fun resetScroll()
    {
        scrollHorizontal.ratio = 0f
        scrollVertical.ratio = 0f
    }

}
