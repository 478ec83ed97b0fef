/*
 * Draws a speech-bubble background behind a FrameLayout's children: a rectangle inset by
 * blurRadius on every side, optionally with a triangular arrow of width and length size sticking
 * out of one edge. The shape is painted twice, first as a blurred shadow and then as a sharp fill
 * whose corners are rounded by radius. updatePath builds it from the current width and height plus
 * an arrow gravity and offset, stores those inputs for reuse, and moves the view's pivot near the
 * arrow. onSizeChanged reruns updatePath so the shape follows the view's size, and onDraw paints
 * the last built path.
 */
package com.calnebex.core.components

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.CallSuper
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.GravityInt
import androidx.annotation.Px
import androidx.core.content.ContextCompat

import com.calnebex.core.R
import com.calnebex.core.ext.LazyMutable

import kotlin.math.abs

@Suppress("BooleanMethodIsAlwaysInverted", "unused")
open class TipFrameLayout : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes)


    /**
     * The shape painted by onDraw; while it is null nothing is drawn, and it is first set by
     * updatePath on the first size change or an explicit call.
     */
    open var path: Path? = null

    // region Resources

    open val blurRadius = resources.getDimension(R.dimen.tipBlur)

    open val radius = resources.getDimension(R.dimen.tipRadius)

    open val size = resources.getDimension(R.dimen.tipSize)

    /**
     * Last x_off passed to updatePath, reused as its default so a resize keeps the arrow where it
     * was.
     */
    var horizontalOffset = 0
        private set

    var verticalOffset = 0
        private set

    /**
     * Gravity last passed to updatePath; the default CENTER matches none of the arrow branches, so
     * it yields a plain rectangle.
     */
    @GravityInt
    var pivot = Gravity.CENTER
        private set

    // endregion

    // region Paints

    @ColorRes
    open val defaultColorId = R.color.main

    /**
     * Fill colour of both paints, set through setTipBackgroundColor; its starting value comes from
     * defaultColorId.
     */
    var color by LazyMutable {
        ContextCompat.getColor(context, defaultColorId)
    }
        private set

    /**
     * Built on first use, taking color as it is then; CornerPathEffect rounds every corner of the
     * path, the arrow tip included.
     */
    open val roundPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            pathEffect = CornerPathEffect(radius)
            color = this@TipFrameLayout.color
        }
    }

    /**
     * Built during construction; drawn under roundPaint as a soft shadow, blurred by half of
     * blurRadius.
     */
    private val blurPaint = Paint().apply {
        pathEffect = CornerPathEffect(radius)
        maskFilter = BlurMaskFilter(blurRadius / 2f, BlurMaskFilter.Blur.NORMAL)
        color = this@TipFrameLayout.color
    }

    // Rebuilds an existing path when the arrow is toggled
    var isArrowEnabled = true
        set(enabled) {
            if (field == enabled)
                return

            field = enabled
            // A rebuild is needed only once a path exists; otherwise the next updatePath, at the
            // latest on resize, applies the new setting.
            if(path != null) {
                updatePath()
            }
        }

    // endregion

    init {
        // ViewGroups skip onDraw by default; this re-enables it so the path is painted.
        setWillNotDraw(false)
        // The super getters read the raw stored padding instead of the blur-reduced values, and
        // the overridden setPadding adds blurRadius again: with no earlier padding and blurRadius
        // 8, each side stores 28 and the getters report 20.
        setPadding(
            super.getPaddingLeft() + 20, super.getPaddingTop() + 20,
            super.getPaddingRight() + 20, super.getPaddingBottom() + 20
        )
        textAlignment = View.TEXT_ALIGNMENT_CENTER
    }

    private fun getNear(v1: Float, v2: Float): Float {
        // Snaps an arrow base to the rectangle corner when it is within size / 1.5 of it. With
        // size 30 the limit is 20: v1 290 and v2 295 give 295, while v1 250 stays 250.
        return if(abs(v1 - v2) > size / 1.5f) v1 else v2
    }

    fun updatePath(
        x_off: Int = horizontalOffset,
        y_off: Int = verticalOffset,
        @GravityInt gravity: Int = pivot,
        checkBounds: Boolean = true
    ) {
        horizontalOffset = x_off
        verticalOffset = y_off
        pivot = gravity

        // Fills missing axes, START for horizontal and TOP for vertical, so Gravity.LEFT alone
        // becomes LEFT|TOP and takes the top-arrow branch; a left arrow needs
        // CENTER_VERTICAL|LEFT.
        var gravity = gravity
        if ((gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0)
            gravity = gravity or Gravity.START
        if ((gravity and Gravity.VERTICAL_GRAVITY_MASK) == 0)
            gravity = gravity or Gravity.TOP

        // Slides the arrow along its edge: x_off for top and bottom arrows, y_off for left and
        // right ones, 0 otherwise.
        val offset = if(
            (gravity and Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP ||
            (gravity and Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM
        ) x_off
        else if (
            (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT ||
            (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT
        ) y_off
        else 0

        // With the arrow off the shape is the bare inset rectangle, whatever the gravity.
        val newPath = if(!isArrowEnabled) {
            Path().apply {
                moveTo(blurRadius, height - blurRadius)
                lineTo(blurRadius, blurRadius)
                lineTo(width - blurRadius, blurRadius)
                lineTo(width - blurRadius, height - blurRadius)
            }
        }
        else if ((gravity and Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM)
            // Starts at the arrow's right base, goes to the tip size below the bottom edge, back
            // to the left base, then round the corners. With width 200, size 30 and offset 0 the
            // base spans 85 to 115 with the tip at 100.
            Path().apply {
                moveTo(
                    getNear(width / 2f + size / 2f + offset, width - blurRadius),
                    height - blurRadius
                )
                lineTo(
                    width / 2f + offset,
                    height - (blurRadius - size)
                )
                lineTo(
                    width / 2f - size / 2f + offset,
                    height - blurRadius
                )
                lineTo(blurRadius, height - blurRadius)
                lineTo(blurRadius, blurRadius)
                lineTo(width - blurRadius, blurRadius)
                lineTo(width - blurRadius, height - blurRadius)
            }
        else if((gravity and Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP)
            // Mirrors the bottom arrow: the tip sits size above the top edge and the left base
            // snaps toward the left edge.
            Path().apply {
                moveTo(
                    getNear(
                        width / 2f - size / 2f + offset,
                        blurRadius
                    ),
                    blurRadius
                )
                lineTo(
                    width / 2f + offset,
                    blurRadius - size
                )
                lineTo(
                    width / 2f + size / 2f + offset,
                    blurRadius
                )
                lineTo(width - blurRadius, blurRadius)
                lineTo(width - blurRadius, height - blurRadius)
                lineTo(blurRadius, height - blurRadius)
                lineTo(blurRadius, blurRadius)
            }
        else if ((gravity and Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT)
            // Reached only when the vertical gravity is neither TOP nor BOTTOM; the tip sits size
            // left of the left edge, y_off moves it down, and the lower base snaps toward the
            // bottom edge.
            Path().apply {
                moveTo(
                    blurRadius,
                    getNear(
                        height / 2f + size / 2f + offset,
                        height - blurRadius
                    )
                )
                lineTo(
                    blurRadius - size,
                    height / 2f + offset
                )
                lineTo(
                    blurRadius,
                    height / 2f - size / 2f + offset
                )
                lineTo(blurRadius, blurRadius)
                lineTo(width - blurRadius, blurRadius)
                lineTo(width - blurRadius, height - blurRadius)
                lineTo(blurRadius, height - blurRadius)
            }
        else if ((gravity and Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT)
            // The tip sits size right of the right edge, and the upper base snaps toward the top
            // edge.
            Path().apply {
                moveTo(
                    width - blurRadius,
                    getNear(
                        height / 2f - size / 2f + offset,
                        blurRadius
                    )
                )
                lineTo(
                    width - blurRadius + size,
                    height / 2f + offset
                )
                lineTo(
                    width - blurRadius,
                    height / 2f + size / 2f + offset
                )
                lineTo(
                    width - blurRadius,
                    height - blurRadius
                )
                lineTo(blurRadius, height - blurRadius)
                lineTo(blurRadius, blurRadius)
                lineTo(width - blurRadius, blurRadius)
            }
        else
            Path().apply {
                // Reached for gravities such as CENTER, whose bits are neither TOP, BOTTOM, LEFT
                // nor RIGHT.
                moveTo(blurRadius, height - blurRadius)
                lineTo(blurRadius, blurRadius)
                lineTo(width - blurRadius, blurRadius)
                lineTo(width - blurRadius, height - blurRadius)
            }

        newPath.apply {
            fillType = Path.FillType.EVEN_ODD
            // Joins the last corner back to the starting arrow base.
            close()
        }
        path = newPath

        // Depends only on gravity, even with the arrow off: the pivot lies radius beyond the
        // unrounded tip, here at height - blurRadius + size + radius, centred on the other axis.
        if((gravity and Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            pivotY = height - (blurRadius - size - radius)
            pivotX = width / 2f
        }
        else if((gravity and Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP) {
            pivotY = blurRadius - size - radius
            pivotX = width / 2f
        }
        else if((gravity and Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
            pivotX = width - (blurRadius - size - radius)
            pivotY = height / 2f
        }
        else if((gravity and Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
            pivotX = blurRadius - size - radius
            pivotY = height / 2f
        }
        else {
            pivotY = height / 2f
            pivotX = width / 2f
        }

        // Needed so onDraw repaints the new path.
        invalidate()
    }

    // region Overrides

    @Px
    override fun getPaddingBottom(): Int {
        // Each getter removes the blurRadius that setPadding added, so callers get back what they
        // passed; both sides truncate with toInt, so the round trip is exact.
        return super.getPaddingBottom() - blurRadius.toInt()
    }

    @Px
    override fun getPaddingEnd(): Int {
        return super.getPaddingEnd() - blurRadius.toInt()
    }

    @Px
    override fun getPaddingLeft(): Int {
        return super.getPaddingLeft() - blurRadius.toInt()
    }

    @Px
    override fun getPaddingRight(): Int {
        return super.getPaddingRight() - blurRadius.toInt()
    }

    @Px
    override fun getPaddingStart(): Int {
        return super.getPaddingStart() - blurRadius.toInt()
    }

    @Px
    override fun getPaddingTop(): Int {
        return super.getPaddingTop() - blurRadius.toInt()
    }

    override fun onDraw(canvas: Canvas) {
        // Shadow first, fill over it; children are drawn after onDraw.
        path?.let { canvas.drawPath(it, blurPaint) }
        path?.let { canvas.drawPath(it, roundPaint) }
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Rebuilds with the stored offsets and gravity, so the shape tracks the new size.
        updatePath()
    }

    override fun setPadding(@Px left: Int, @Px top: Int, @Px right: Int, @Px bottom: Int) {
        // Every side grows by blurRadius so content stays clear of the shadow margin.
        super.setPadding(
            left + blurRadius.toInt(), top + blurRadius.toInt(),
            right + blurRadius.toInt(), bottom + blurRadius.toInt()
        )
    }

    // endregion

    // region Public Methods

    @CallSuper
    open fun setTipBackgroundColor(@ColorInt color: Int) {
        // The paints copy the colour when built, so both must be updated here as well.
        this.color = color
        roundPaint.color = color
        blurPaint.color = color
    }

    fun setTipBackgroundResColor(@ColorRes resId: Int) {
        setTipBackgroundColor(ContextCompat.getColor(context, resId))
    }

    // endregion
}
