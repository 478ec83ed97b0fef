/*
 * Draws a tooltip bubble behind its children: a blurred fill with rounded corners and an outline
 * stroke, with an optional triangular arrow on one side. updateLayout builds the outline path from
 * the current width and height, the stored offsets and the gravity pivot. It also moves the view's
 * pivotX/pivotY out past the arrow tip. onSizeChanged calls updateLayout, so the path follows
 * every resize. Every padding value is inflated by blurRadius so the blur has room inside the
 * bounds, and the padding getters subtract it back.
 */
package app.ui.tip

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.view.Gravity
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import delegates.LazyVar
import com.calnebex.zenrotro.R
import kotlin.lazy as lazyFactory
import kotlin.math.abs

class TipArrowLayout(context: Context) : FrameLayout(context) {

    val blurRadius =
            resources.getDimension(R.dimen.tip_blur_radius)
    val radius =
            resources.getDimension(R.dimen.tip_corners_radius)
    val size =
            resources.getDimension(R.dimen.tip_arrow_size)

    val defaultColorId = R.color.tip_background
    /**
     * Read once when fillPaint is built. Later changes go through setTipBackgroundColor, which
     * updates this field and both paints together.
     */
    var color: Int by LazyVar { Color.rgb(56, 63, 80) }
        private set

    /**
     * A 4 px stroke that starts in tip_stroke_outside. setTipBackgroundColor later overwrites it
     * with the fill color.
     */
    val roundPaint: Paint by lazyFactory {
        Paint().also {
            it.style = Paint.Style.STROKE
            it.strokeWidth = 4f
            it.color =
                    ContextCompat
                            .getColor(
                                    context,
                                    R.color.tip_stroke_outside)
        }
    }
    /**
     * CornerPathEffect rounds the path's sharp joints, including the arrow's, by radius.
     * BlurMaskFilter softens the edges by half of blurRadius.
     */
    private val fillPaint = Paint().also {
        it.pathEffect = CornerPathEffect(radius)
        it.maskFilter = BlurMaskFilter(
                blurRadius / 2f,
                BlurMaskFilter.Blur.NORMAL)
        it.color = color
    }

    var pivot = Gravity.CENTER
        private set
    var verticalOffset = 0
        private set
    var horizontalOffset = 0
        private set

    var path: Path? = null
    private var arrowEnabled = true

    init {
        // FrameLayout skips onDraw by default; without this call the bubble would never be drawn.
        setWillNotDraw(false)
        // Adds 20 px to each side of the raw padding. The overridden setPadding then adds
        // blurRadius on top, so with blurRadius 8 and no prior padding each side stores 28.
        setPadding(
                super.getPaddingLeft() + 20,
                super.getPaddingTop() + 20,
                super.getPaddingRight() + 20,
                super.getPaddingBottom() + 20)
        textAlignment = TEXT_ALIGNMENT_CENTER
    }

    override fun onSizeChanged(
            w: Int, h: Int, oldw: Int, oldh: Int)
    {
        super.onSizeChanged(w, h, oldw, oldh)
        // Rebuilds the path for the new size using the offsets and pivot stored by the last
        // updateLayout call.
        updateLayout()
    }

    /**
     * The blurred fill is drawn first and the stroke over it, then the default drawing runs.
     */
    override fun onDraw(canvas: Canvas) {
        path?.let {
            canvas.drawPath(it, fillPaint)
        }
        path?.let {
            canvas.drawPath(it, roundPaint)
        }
        super.onDraw(canvas)
    }

    /**
     * Every side stores blurRadius more than requested, and the getters below subtract it again.
     * For example, setPadding(10, ...) with blurRadius 6 stores 16, and getPaddingLeft returns 10.
     */
    override fun setPadding(
            left: Int, top: Int,
            right: Int, bottom: Int
    ) {
        super.setPadding(
                left + blurRadius.toInt(),
                top + blurRadius.toInt(),
                right + blurRadius.toInt(),
                bottom + blurRadius.toInt())
    }

    override fun getPaddingEnd(): Int {
        return super.getPaddingEnd() -
                blurRadius.toInt()
    }

    override fun getPaddingBottom(): Int {
        return super.getPaddingBottom() -
                blurRadius.toInt()
    }

    override fun getPaddingLeft(): Int {
        return super.getPaddingLeft() -
                blurRadius.toInt()
    }

    override fun getPaddingRight(): Int {
        return super.getPaddingRight() -
                blurRadius.toInt()
    }

    override fun getPaddingStart(): Int {
        return super.getPaddingStart() -
                blurRadius.toInt()
    }

    override fun getPaddingTop(): Int {
        return super.getPaddingTop() -
                blurRadius.toInt()
    }

    /**
     * Same value is a no-op. Before the first size change path is null, so the new setting only
     * takes effect at the next updateLayout.
     */
    fun setArrowEnabled(enabled: Boolean) {
        if (arrowEnabled != enabled) {
            arrowEnabled =
                    enabled
            if (path != null) {
                updateLayout()
            }
        }
    }

    fun setTipBackgroundResColor(colorRes: Int) {
        setTipBackgroundColor(
                context.getColor(colorRes))
    }

    /**
     * Stroke and fill get the same color, so after this call the outline matches the fill.
     */
    fun setTipBackgroundColor(
            colorInt: Int) {
        color = colorInt
        roundPaint.color = colorInt
        fillPaint.color = colorInt
    }

    /**
     * Each argument defaults to its stored value, so updateLayout() with no arguments only
     * rebuilds for the current size. Any values passed are kept for later resizes.
     */
    fun updateLayout(
            horizontalOffset:
                Int = this.horizontalOffset,
            verticalOffset:
                Int = this.verticalOffset,
            pivot: Int = this.pivot
    ) {
        this.horizontalOffset =
                horizontalOffset
        this.verticalOffset =
                verticalOffset
        this.pivot = pivot
        // Missing horizontal or vertical gravity falls back to start / top
        val gravity = pivot
            .let { if (it and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK == 0) it or Gravity.START else it }
            .let { if (it and Gravity.VERTICAL_GRAVITY_MASK == 0) it or Gravity.TOP else it }

        // Masking START with HORIZONTAL_GRAVITY_MASK leaves LEFT's bits, and END leaves RIGHT's,
        // so relative gravity acts as left/right whatever the layout direction. Because of the TOP
        // fallback, a pivot of plain LEFT puts the arrow on top; LEFT or CENTER_VERTICAL is needed
        // for a left arrow. CENTER keeps both centre bits and gives no arrow.
        val vertical = gravity and
                Gravity.VERTICAL_GRAVITY_MASK
        val horizontal = gravity and
                Gravity.HORIZONTAL_GRAVITY_MASK
        // The offset shifts the arrow along the edge it sits on: horizontally for top or bottom
        // arrows, vertically for left or right ones.
        val offset =
                if (vertical == Gravity.TOP ||
                        vertical == Gravity.BOTTOM
                ) {
                    horizontalOffset
                } else if (horizontal == Gravity.LEFT ||
                        horizontal == Gravity.RIGHT
                ) {
                    verticalOffset
                } else {
                    0
                }

        path = Path().apply {
            // Three sides are drawn here; close() below adds the fourth.
            if (!arrowEnabled) {
                val self = this
                self.moveTo(blurRadius, height - blurRadius)
                self.lineTo(blurRadius, blurRadius)
                self.lineTo(width - blurRadius, blurRadius)
                self.lineTo(width - blurRadius, height - blurRadius)
            } else if (vertical == Gravity.BOTTOM) {
                this.let { self ->
                    self.moveTo(
                            (width / 2f + size / 2f + offset)
                                .snapCoordinate(
                                    width - blurRadius),
                            height - blurRadius)
                    self.lineTo(
                            (width / 2f + offset),
                            height - (blurRadius - size)
                    )
                    self.lineTo(
                            (width / 2f - size / 2f + offset),
                            height - blurRadius
                    )
                    self.lineTo(blurRadius, height - blurRadius)
                    self.lineTo(blurRadius, blurRadius)
                    self.lineTo(width - blurRadius, blurRadius)
                    self.lineTo(width - blurRadius, height - blurRadius)
                }
            } else if (vertical == Gravity.TOP) {
                this.let { self ->
                    self.moveTo(
                            (width / 2f - size / 2f + offset)
                                .snapCoordinate(
                                    blurRadius),
                            blurRadius
                    )
                    self.lineTo(
                            (width / 2f + offset),
                            (blurRadius - size)
                    )
                    self.lineTo(
                            (width / 2f + size / 2f + offset),
                            blurRadius
                    )
                    self.lineTo(width - blurRadius, blurRadius)
                    self.lineTo(width - blurRadius, height - blurRadius)
                    self.lineTo(blurRadius, height - blurRadius)
                    self.lineTo(blurRadius, blurRadius)
                }
            } else if (horizontal == Gravity.LEFT) {
                this.let { self ->
                    self.moveTo(
                            blurRadius, (height / 2f + size / 2f + offset)
                            .snapCoordinate(
                                height - blurRadius))
                    self.lineTo(
                            blurRadius - size,
                            height / 2f + offset)
                    self.lineTo(
                            blurRadius, (height / 2f - size / 2f) + offset)
                    self.lineTo(blurRadius, blurRadius)
                    self.lineTo(width - blurRadius, blurRadius)
                    self.lineTo(width - blurRadius, height - blurRadius)
                    self.lineTo(blurRadius, height - blurRadius)
                }
            } else if (horizontal == Gravity.RIGHT) {
                this.let { self ->
                    self.moveTo(
                            width - blurRadius, (
                            height / 2f - size / 2f + offset
                                    ).snapCoordinate(
                                    blurRadius))
                    self.lineTo(
                            width - blurRadius + size,
                            height / 2f + offset)
                    self.lineTo(
                            width - blurRadius,
                            height / 2f + size / 2f + offset)
                    self.lineTo(
                            width - blurRadius,
                            height - blurRadius)
                    self.lineTo(blurRadius, height - blurRadius)
                    self.lineTo(blurRadius, blurRadius)
                    self.lineTo(width - blurRadius, blurRadius)
                }
            } else {
                this.let { self ->
                    self.moveTo(blurRadius, height - blurRadius)
                    self.lineTo(blurRadius, blurRadius)
                    self.lineTo(width - blurRadius, blurRadius)
                    self.lineTo(width - blurRadius, height - blurRadius)
                }
            }
            fillType = Path.FillType.EVEN_ODD
            // close() joins the last point back to the first, finishing the side that holds the
            // arrow base.
            close()
        }

        // The view's pivot sits radius beyond the arrow tip, outward. With the example numbers and
        // radius 12, a bottom arrow puts pivotY at height + 32, so scaling or rotating around the
        // pivot is anchored at the arrow.
        if (vertical == Gravity.BOTTOM) {
            pivotX = width / 2f
            pivotY = height -
                    (blurRadius - size - radius)
        } else if (vertical == Gravity.TOP) {
            pivotX = width / 2f
            pivotY = blurRadius - size - radius
        } else if (horizontal == Gravity.LEFT) {
            pivotX = blurRadius - size - radius
            pivotY = height / 2f
        } else if (horizontal == Gravity.RIGHT) {
            pivotX = width -
                    (blurRadius - size - radius)
            pivotY = height / 2f
        } else {
            pivotX = width / 2f
            pivotY = height / 2f
        }

        // Requests a redraw so onDraw picks up the new path.
        invalidate()
    }

    // Snaps the coordinate to the given edge when it lies closer than the arrow allows
    fun Float.snapCoordinate(max: Float): Float {
        // Returns max when the point is within size / 1.5 of it. With size 30 the threshold is 20,
        // so 185 with max 190 becomes 190 while 160 stays 160. This stops a sliver of edge being
        // left between the arrow base and the corner.
        return if (abs(this - max) > size / 1.5f) {
            this
        } else {
            max
        }
    }
}
