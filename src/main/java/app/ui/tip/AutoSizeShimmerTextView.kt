/*
 * Scales a shimmer-capable text view's font so that its single-line text fills the width left
 * after padding and side compound drawables. The text is measured at a fixed reference size, the
 * result is scaled in proportion to the free width and clamped to minTextSize and maxTextSize, and
 * it is applied through the parent's setTextSize. The size is refitted on measure, on size change
 * and on new text, but only while autoSize is on. Any outside call to setTextSize turns autoSize
 * off.
 */
package app.ui.tip

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import com.calnebex.zenrotro.R
import java.util.Locale
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

open class AutoSizeShimmerTextView : ShimmerTextView {
    companion object {
        /**
         * Uses the view's current width, so before layout a width of 0 makes fitTextToWidth return
         * without changing anything.
         */
        fun resizeText(textView: AutoSizeShimmerTextView) {
            val fillWidth = textView.computeAvailableWidth(textView.width)
            textView.fitTextToWidth(fillWidth)
        }
    }

    /**
     * Changing the limit refits only when the current size falls outside the new bound, and the
     * refit itself still runs only if the width and text allow it.
     */
    var minTextSize = 0
        set(value) {
            if (field != value) {
                field = value
                if (textSize < field) resizeText(this)
            }
        }
    var autoSize = false
        set(value) {
            if (field != value) {
                field = value
                if (field) resizeText(this)
            }
        }
    /**
     * Pixel margin added to the measured text width before scaling, so the fitted size is always
     * slightly smaller than a perfect fit.
     */
    private val sizeOffset = 20
    var maxTextSize = Int.MAX_VALUE
        set(value) {
            if (field != value) {
                field = value
                if (textSize > field) resizeText(this)
            }
        }

    constructor(context: Context?) : super(context)
    /**
     * Later, broader shimmer paddings override earlier ones, so the all-sides value wins over the
     * vertical and horizontal values, which win over single sides. A value of -1 means the
     * attribute is absent.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        if (attrs != null) {
            this.context.obtainStyledAttributes(
                attrs,
                R.styleable.attrIdsTen,
                0,
                0
            ).also {
                shimmerEnabled = it.getBoolean(1, false)
                keepShimmer = it.getBoolean(0, false)
                // A default of -1 makes ShimmerTextView derive the radius from the height.
                shimmerRadius =
                    it.getDimensionPixelSize(9, -1).toFloat()
                shimmerPaddingLeft =
                    it.getDimensionPixelSize(5, 0).toFloat()
                shimmerPaddingTop =
                    it.getDimensionPixelSize(7, 0).toFloat()
                shimmerPaddingRight =
                    it.getDimensionPixelSize(6, 0).toFloat()
                shimmerPaddingBottom =
                    it.getDimensionPixelSize(3, 0).toFloat()
                (it.getDimensionPixelSize(8, -1).toFloat()).also { correct ->
                    if (correct > -1) {
                        shimmerPaddingTop = correct
                        shimmerPaddingBottom = correct
                    }
                }
                (it.getDimensionPixelSize(4, -1).toFloat()).also { correct ->
                    if (correct > -1) {
                        shimmerPaddingLeft = correct
                        shimmerPaddingRight = correct
                    }
                }
                (it.getDimensionPixelSize(2, -1).toFloat()).also { correct ->
                    if (correct > -1) {
                        shimmerPaddingLeft = correct
                        shimmerPaddingTop = correct
                        shimmerPaddingRight = correct
                        shimmerPaddingBottom = correct
                    }
                }
                it.recycle()
            }
        }
        if (attrs != null) {
            this.context.obtainStyledAttributes(
                attrs,
                R.styleable.attrIdsTriple,
                0,
                0
            ).also {
                // autoSize is read before the limits, so an early refit uses the default limits.
                // The limit setters may then refit again.
                autoSize = it.getBoolean(0, false)
                minTextSize = it.getDimensionPixelSize(2, 0)
                maxTextSize = it.getDimensionPixelSize(1, Int.MAX_VALUE)
                it.recycle()
            }
        }
    }

    /**
     * Index 0 is the left drawable and index 2 is the right one. Top and bottom drawables do not
     * reduce the width.
     */
    private fun computeAvailableWidth(fundament: Int): Int {
        var fillWidth = fundament
        fillWidth -= (paddingStart + paddingEnd)
        if (compoundDrawables[0] != null)
            fillWidth -= compoundDrawables[0].bounds.width() + compoundDrawablePadding
        if (compoundDrawables[2] != null)
            fillWidth -= compoundDrawables[2].bounds.width() + compoundDrawablePadding
        return fillWidth
    }

    /**
     * For example, with a width of 600 and text measuring 380 px at size 64, the result is
     * 600*64/(380+20) = 96, then clamped and floored.
     */
    private fun fitTextToWidth(width: Int) {
        if (width <= 0) return
        // Empty text has no width to scale from, so the current size is kept.
        if (this.text.isNullOrEmpty()) return
        // Measure at a reference size, then scale so the text fills the width
        paint.textSize = 64F

        var text = this.text.toString()
        // isAllCaps only exists from API 28 on, so below that the text is measured as written.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && this.isAllCaps) {
            text = text.uppercase(Locale.getDefault())
        }

        val newTextSize =
            max(
                minTextSize.toFloat(), min(
                    (width * paint.textSize) / (paint.measureText(text) + sizeOffset),
                    maxTextSize.toFloat()
                )
            )

        // The parent's setTextSize is called directly because this class's override would switch
        // autoSize off.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, floor(newTextSize))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (autoSize) {
            val fillWidth = computeAvailableWidth(measuredWidth)
            fitTextToWidth(fillWidth)
            // Measures again so that the measured size reflects the new text size.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (autoSize) {
            val fillWidth = computeAvailableWidth(w)
            fitTextToWidth(fillWidth)
        }
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        if (autoSize) resizeText(this)
    }

    override fun setTextSize(unit: Int, size: Float) {
        super.setTextSize(unit, size)
        // A size chosen from outside is treated as manual, so auto-fitting stops until autoSize is
        // set again.
        autoSize = false
    }
}
