/*
 * Provides an image view that clips both its content and its foreground to a rounded rectangle.
 * The constructor reads a shared radius and four optional per-corner radii from XML. A per-corner
 * value overrides the shared one for its corner. On each size change the roundCrop path is rebuilt
 * and the outline provider is replaced, and both draw passes clip to that path.
 */
package app.callbacks2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.components.packview.PackImageView
import packviews.RoundedOutlineProvider

abstract class RoundedCornerView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : PackImageView(context, attrs, defStyleAttr) {

    /**
     * Half the radius in use. It is -0.5 while radius still holds its unset value of -1.
     */
    open val detailRadius: Float
        get() = radius / 2f

    val roundCrop = Path()

    /**
     * The value -1 marks an unset radius. The matching has flag records whether the XML supplied a
     * non-negative value.
     */
    open var radius: Float = -1f
    open var radiusTopLeft: Float = -1f
    open var radiusTopRight: Float = -1f
    open var radiusBottomRight: Float = -1f
    open var radiusBottomLeft: Float = -1f

    var hasRadius: Boolean = false
    var hasRadiusTopLeft: Boolean = false
    var hasRadiusTopRight: Boolean = false
    var hasRadiusBottomLeft: Boolean = false
    var hasRadiusBottomRight: Boolean = false

    init {
        if (attrs != null) {
            context.obtainStyledAttributes(
                attrs,
                R.styleable.RoundedCornerView,
                defStyleAttr,
                0
            ).apply {
                // The attribute indices follow styleable order: shared radius, top-left,
                // top-right, bottom-left, bottom-right. A value of 0 counts as set, because the
                // test is >= 0.
                radius = getDimension(0, -1f)
                if (radius >= 0f) hasRadius = true

                radiusTopLeft = getDimension(1, -1f)
                if (radiusTopLeft >= 0f) hasRadiusTopLeft = true

                radiusTopRight = getDimension(2, -1f)
                if (radiusTopRight >= 0f) hasRadiusTopRight = true

                radiusBottomLeft = getDimension(3, -1f)
                if (radiusBottomLeft >= 0f) hasRadiusBottomLeft = true

                radiusBottomRight = getDimension(4, -1f)
                if (radiusBottomRight >= 0f) hasRadiusBottomRight = true

                // The TypedArray is released once all five values have been copied out.
                recycle()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        canvas.clipPath(roundCrop)
        super.onDraw(canvas)
    }

    override fun onDrawForeground(canvas: Canvas) {
        canvas.clipPath(roundCrop)
        super.onDrawForeground(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        if (!hasRadius) {
            // With no XML radius, the shared radius is recalculated on every resize from size. A
            // size of 90 gives a radius of 10.
            radius = size / 9f
        }

        // addRoundRect expects an x and y radius for each corner in the order top-left, top-right,
        // bottom-right, bottom-left. Each corner falls back to the shared radius when its own
        // value was not set.
        val fs = floatArrayOf(
            if (hasRadiusTopLeft) radiusTopLeft else radius,
            if (hasRadiusTopLeft) radiusTopLeft else radius,
            if (hasRadiusTopRight) radiusTopRight else radius,
            if (hasRadiusTopRight) radiusTopRight else radius,
            if (hasRadiusBottomRight) radiusBottomRight else radius,
            if (hasRadiusBottomRight) radiusBottomRight else radius,
            if (hasRadiusBottomLeft) radiusBottomLeft else radius,
            if (hasRadiusBottomLeft) radiusBottomLeft else radius,
        )

        // Resetting the path first stops the old shape from adding to the new one when the view is
        // resized.
        roundCrop.apply {
            reset()
            addRoundRect(0f, 0f, w.toFloat(), h.toFloat(), fs, Path.Direction.CW)
            close()
        }

        // A new provider is attached on each resize, so the outline follows the current radius.
        outlineProvider = RoundedOutlineProvider(this, 0)
    }
}
