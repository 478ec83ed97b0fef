package executor

import android.graphics.Paint

/**
 * Text placement helpers for views that draw text on a canvas.
 */
object TextMetrics {
    /**
     * Distance from a baseline to the middle of the paint's glyphs; subtracting it from a centre
     * y gives the baseline that centres the text vertically.
     */
    @JvmStatic
    fun verticalCenterOffset(paint: Paint): Float {
        val metrics = paint.fontMetrics
        return (metrics.ascent + metrics.descent) / 2f
    }

    @JvmStatic
    fun centerOffset(paint: Paint): Float = verticalCenterOffset(paint)
}
