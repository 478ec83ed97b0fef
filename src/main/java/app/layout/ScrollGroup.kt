/*
 * Stacks child cells along one axis and scrolls them with two ScrollPhysics instances, one per
 * axis, whose listeners invalidate the host view. Each draw pass translates by the negated scroll
 * positions and draws the children. It then advances both scrollers one step and, unless a drag is
 * under way, applies the spring and optional snapping. Touches drive the scrollers: snapTo on
 * down, fling on move and release on up. The child under the finger also receives the event in its
 * own coordinates while the gesture's travel stays under the drag threshold. resize must run first
 * so the children have offsets and the group has its content size.
 */
package app.layout

import android.graphics.Canvas
import android.view.MotionEvent

import io.sentry.android.replay.o_2

import collections.CollectionUtil

import kotlin.math.max

class ScrollGroup(
    view: DrawableView
) : TouchItem(view) {
    /**
     * When true, content size is the first child's size times the child count, not a sum over the
     * children.
     */
    var wrapContent = false
    /**
     * When true, draw skips children that lie wholly outside the visible area.
     */
    var cullOffscreen = false
    
    /**
     * Touch coordinates from the previous event; previous minus current is the drag delta passed
     * to fling.
     */
    var previousX = 0f
    var previousY = 0f
    
    /**
     * True only while the latest event was a move. draw skips settle then, so the spring does not
     * fight the finger.
     */
    var moving = false
    
    val children = o_2(this, 2)
    
    var scrollableHorizontal = true
    var scrollableVertical = true
    
    var orientation = ScrollOrientation.VERTICAL
    
    /**
     * Using the one-argument constructor also enables the scroller, so getPosition reports real
     * values. The listener redraws on every position or velocity change.
     */
    val verticalScroller = ScrollPhysics {
        view.invalidate()
    }
    var horizontalScroller = ScrollPhysics {
        view.invalidate()
    }
    
    /**
     * Id of the pointer followed for the gesture; -1 means none yet.
     */
    var pointerId = -1
    
    /**
     * Scroll positions are negated into canvas shifts: a vertical position of 120 moves content up
     * by 120.
     */
    override fun draw(canvas: Canvas) {
        val scrollX = -horizontalScroller.getPosition()
        val scrollY = -verticalScroller.getPosition()
        // -limitX and -limitY are the far edges of the visible window in content space: position
        // 120 with a canvas 800 tall gives 920.
        val limitX = scrollX - canvas.width
        val limitY = scrollY - canvas.height
        
        canvas.translate(
            scrollX,
            scrollY
        )
        
        var shiftX = scrollX
        var shiftY = scrollY
        
        for (child in children) {
            if (!cullOffscreen) {
                child.draw(canvas)
            } else if ((child as TouchItem).getOffsetX() + child.width > -scrollX && child.getOffsetY() + child.height > -scrollY) {
                if (child.getOffsetX() < -limitX && child.getOffsetY() < -limitY) {
                    child.draw(canvas)
                } else {
                    continue
                }
            }
            when (orientation) {
                ScrollOrientation.HORIZONTAL -> {
                    shiftX += (child as TouchItem).width
                    canvas.translate(
                        child.width,
                        0f
                    )
                }
                
                ScrollOrientation.VERTICAL -> {
                    shiftY += (child as TouchItem).height
                    canvas.translate(
                        0f,
                        child.height
                    )
                }
            }
        }

        
        // Shifts start at the scroll values, so this single translate undoes both the scroll and
        // every per-child step.
        canvas.translate(-shiftX, -shiftY)
        
        // Content size includes the host view's padding and the viewport is the host view's size,
        // so the scroller's maxOffset becomes content + padding - view size.
        if (scrollableHorizontal) {
            horizontalScroller.update(
                width + view.paddingStart + view.paddingEnd,
                view.width.toFloat()
            )
        }
        if (scrollableVertical) {
            verticalScroller.update(
                height + view.paddingTop + view.paddingBottom,
                view.height.toFloat()
            )
        }
        
        // settle uses the first child's size as the snap step, so it is skipped when there are no
        // children.
        if (moving || children.size == 0) {
            return
        }
        if (scrollableHorizontal) {
            horizontalScroller.settle(
                width + view.paddingStart + view.paddingEnd - view.width,
                (children[0] as TouchItem).width
            )
        }
        if (scrollableVertical) {
            verticalScroller.settle(
                height + view.paddingTop + view.paddingBottom - view.height,
                (children[0] as TouchItem).height
            )
        }
    }
    
    override fun resize(width: Float, height: Float) {
        var x = 0f
        var y = 0f
        
        for (child in children) {
            child.resize(width, height)
            child as TouchItem
            when (orientation) {
                ScrollOrientation.HORIZONTAL -> {
                    child.offsetX = x
                    x += child.width
                }
                
                else -> {
                    child.offsetY = y
                    y += child.height
                }
            }
        }
        
        this.width = 0f
        this.height = 0f
        
        if (wrapContent) {
            // All children are assumed to share the size of the first one
            if (children.size > 0) {
                when (orientation) {
                    ScrollOrientation.HORIZONTAL -> {
                        // Ten children each 48 tall give a content height of 480.
                        this.width += children.size * (CollectionUtil.first(children) as TouchItem).width
                        this.height = (CollectionUtil.first(children) as TouchItem).height
                    }
                    
                    ScrollOrientation.VERTICAL -> {
                        this.width = (CollectionUtil.first(children) as TouchItem).width
                        this.height += children.size * (CollectionUtil.first(children) as TouchItem).height
                    }
                }
            }
        } else {
            // Without wrapContent the extent is summed along the axis and is the largest child
            // across it.
            for (child in children) {
                child as TouchItem
                when (orientation) {
                    ScrollOrientation.HORIZONTAL -> {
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
    }
    
    override fun setPressed(value: Boolean) {
        // Releasing the group unpresses every child; pressing it changes none of them.
        if (pressed != value && !value) {
            children.forEach {
                (it as TouchItem).setPressed(false)
            }
        }
        
        super.setPressed(value)
    }
    
    override fun onTouchEvent(event: MotionEvent) {
        // Offsets are read before the scrollers see this event, so hit testing matches what was
        // last drawn.
        val scrollX = -horizontalScroller.getPosition()
        val scrollY = -verticalScroller.getPosition()
        
        if (pointerId == -1) {
            pointerId = event.getPointerId(0)
        }
        // If the followed pointer is absent from this event, the first pointer takes over.
        var pointerIndex = event.findPointerIndex(pointerId)
        if (pointerIndex < 0) {
            pointerId = event.getPointerId(0)
            pointerIndex = 0
        }
        
        val x = event.getX(pointerIndex)
        val y = event.getY(pointerIndex)
        
        if (event.action == MotionEvent.ACTION_UP && event.pointerCount <= 1) {
            pointerId = -1
        }
        
        moving = event.action == MotionEvent.ACTION_MOVE
        
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (scrollableHorizontal) {
                    // Down stops any fling and fills the sample history with the touch point.
                    horizontalScroller.snapTo(x)
                }
                if (scrollableVertical) {
                    verticalScroller.snapTo(y)
                }
            }
            
            MotionEvent.ACTION_MOVE -> {
                // Drags scroll only when the content is at least as large as the view. Because the
                // delta is previous minus current, a finger moving up by 10 raises the position by
                // 10.
                if (scrollableHorizontal && width >= view.width) {
                    horizontalScroller.fling(previousX - x, width - view.width, previousX)
                }
                if (scrollableVertical && height >= view.height) {
                    verticalScroller.fling(previousY - y, height - view.height, previousY)
                }
            }
            
            MotionEvent.ACTION_UP -> {
                if (scrollableHorizontal) {
                    // Up converts the recent samples into a fling velocity.
                    horizontalScroller.release(x)
                }
                if (scrollableVertical) {
                    verticalScroller.release(y)
                }
            }
        }
        
        var shiftX = scrollX
        var shiftY = scrollY
        
        children.forEach {
            it as TouchItem
            if (it.width + shiftX > x && it.height + shiftY > y) {
                if (shiftX < x && shiftY < y) {
                    // distance is this group's own travel, which the base call at the end adds to,
                    // so this check sees travel up to the previous event. Once it reaches the
                    // threshold, children are unpressed instead of receiving events, which keeps a
                    // scroll from turning into a child click.
                    if (distance < getDragThreshold()) {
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
                    }
                } else {
                    it.setPressed(false)
                }
            } else {
                it.setPressed(false)
            }
            
            when (orientation) {
                ScrollOrientation.HORIZONTAL -> shiftX += it.width
                ScrollOrientation.VERTICAL -> shiftY += it.height
            }
        }
        
        view.invalidate()
        
        // Stored after the hit test so that the next move computes its delta from this event.
        previousX = x
        previousY = y
        
        // The base class tracks this group's own press and travel; a click handler on the group
        // fires only for an up within the threshold.
        super.onTouchEvent(event)
    }
}
