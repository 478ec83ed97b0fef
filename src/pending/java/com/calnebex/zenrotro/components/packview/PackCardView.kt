/*
 * Clips a `PackImageView` to a rounded rectangle for both its content and its foreground, and sets
 * a matching outline. Corner radii come from XML, and any corner not given uses the shared radius.
 * The shared radius itself defaults to `size`/9 when not given. The clip path and outline are
 * rebuilt in `onSizeChanged`, after the parent has recomputed `size`.
 */
package com.calnebex.zenrotro.components.packview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider

import androidx.annotation.AttrRes
import androidx.annotation.StyleRes

import com.calnebex.zenrotro.R

open class PackCardView : PackImageView {

    val roundCrop = Path()

    /**
     * Negative values mark a radius as not given; the flags below record which attributes were
     * present.
     */
    open var radius = -1f
    open var radiusTopLeft = -1f
    open var radiusTopRight = -1f
    open var radiusBottomRight = -1f
    open var radiusBottomLeft = -1f

    /**
     * Only the constructor sets these flags, so a corner set from code is ignored in favor of
     * `radius`, and `radius` set from code is replaced by `size`/9 on the next resize unless its
     * attribute was given.
     */
    private var isRadiusSet = false
    private var isRadiusTopLeftSet = false
    private var isRadiusTopRightSet = false
    private var isRadiusBottomLeftSet = false
    private var isRadiusBottomRightSet = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)
    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int, @StyleRes defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                    attrs, R.styleable.PackCardView, defStyleAttr, defStyleRes)

            // A negative dimension means the attribute was not given
            radius = typedArray.getDimension(0, -1f)
            if (radius >= 0) isRadiusSet = true
            radiusTopLeft = typedArray.getDimension(1, -1f)
            if (radiusTopLeft >= 0) isRadiusTopLeftSet = true
            radiusTopRight = typedArray.getDimension(2, -1f)
            if (radiusTopRight >= 0) isRadiusTopRightSet = true
            radiusBottomLeft = typedArray.getDimension(3, -1f)
            if (radiusBottomLeft >= 0) isRadiusBottomLeftSet = true
            radiusBottomRight = typedArray.getDimension(4, -1f)
            if (radiusBottomRight >= 0) isRadiusBottomRightSet = true

            typedArray.recycle()
        }
    }

    /**
     * Half the shared radius, e.g. 10 for a radius of 20.
     */
    open fun getDetailRadius(): Float = radius / 2f

    override fun onDraw(canvas: Canvas) {
        // Clipping before super keeps both the bitmap and the placeholder inside the rounded
        // corners.
        canvas.clipPath(roundCrop)
        super.onDraw(canvas)
    }

    override fun onDrawForeground(canvas: Canvas) {
        canvas.clipPath(roundCrop)
        super.onDrawForeground(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // `size` is current here because `super.onSizeChanged` has just recomputed it; e.g. `size`
        // 180 gives a radius of 20.
        if (isRadiusSet.not()) radius = size / 9f
        // `Path` expects an x and a y radius per corner in the order top-left, top-right,
        // bottom-right, bottom-left, so each value appears twice.
        val radii = floatArrayOf(
                if (isRadiusTopLeftSet) radiusTopLeft else radius,
                if (isRadiusTopLeftSet) radiusTopLeft else radius,
                if (isRadiusTopRightSet) radiusTopRight else radius,
                if (isRadiusTopRightSet) radiusTopRight else radius,
                if (isRadiusBottomRightSet) radiusBottomRight else radius,
                if (isRadiusBottomRightSet) radiusBottomRight else radius,
                if (isRadiusBottomLeftSet) radiusBottomLeft else radius,
                if (isRadiusBottomLeftSet) radiusBottomLeft else radius
        )
        roundCrop.run {
            reset()
            addRoundRect(0f, 0f, w.toFloat(), h.toFloat(), radii, Path.Direction.CW)
            close()
        }

        // The outline uses the `size` square and the shared radius only, so per-corner values
        // shape the clip but not the outline.
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                outline?.setRoundRect(0, 0, size, size, radius)
            }
        }
    }
}
