/*
 * Draws a rounded placeholder block instead of the text when keepShimmer is set, or when
 * shimmerEnabled is set and the text is empty. Every property setter posts an invalidate, so a
 * change is redrawn even when it comes from a thread other than the UI thread.
 */
package app.ui.tip

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.TextView
import shimmer.ShimmerStyle

abstract class ShimmerTextView : TextView {
    var shimmerEnabled = false
        set(value) {
            field = value
            this.postInvalidate()
        }
    var keepShimmer = false
        set(value) {
            field = value
            this.postInvalidate()
        }
    var shimmerPaddingLeft = 0F
        set(value) {
            field = value
            this.postInvalidate()
        }
    var shimmerPaddingTop = 0F
        set(value) {
            field = value
            this.postInvalidate()
        }
    var shimmerPaddingRight = 0F
        set(value) {
            field = value
            this.postInvalidate()
        }
    var shimmerPaddingBottom = 0F
        set(value) {
            field = value
            this.postInvalidate()
        }
    var shimmerRadius: Float = 0F
        set(value) {
            field = value
            this.postInvalidate()
        }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun onDraw(canvas: Canvas) {
        if (keepShimmer || (shimmerEnabled && text.isEmpty())) {
            canvas.drawRoundRect(
                shimmerPaddingLeft,
                shimmerPaddingTop,
                width - shimmerPaddingRight,
                height - shimmerPaddingBottom,
                if (shimmerRadius >= 0F)
                    shimmerRadius
                else
                    (height - shimmerPaddingBottom - shimmerPaddingTop) / 3F,
                if (shimmerRadius >= 0F)
                    shimmerRadius
                else
                    (height - shimmerPaddingBottom - shimmerPaddingTop) / 3F,
                ShimmerStyle.paint.apply {
                    color = ShimmerStyle.color()
                }
            )
            // Requests another frame at once, so the placeholder keeps redrawing and re-reads
            // ShimmerStyle.color() for as long as it is shown.
            this.invalidate()
        } else super.onDraw(canvas)
    }
}
