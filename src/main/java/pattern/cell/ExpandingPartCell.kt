/*
 * Sizes and draws one part cell of a pattern editor that can widen from one part to four. resize
 * derives part width, gaps, stroke and corner radius from its second argument and the parent's
 * child count, and sets the height from the row's distance to the selected row. draw uses those
 * values and partFlags to blend its lines between the collapsed and expanded layouts by expansion.
 * The expanding and animating flags connect the width animators to resize.
 */
package pattern.cell

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import app.layout.LinearGroup
import app.layout.TouchItem
import com.calnebex.zenrotro.components.recycler.editor.PatternRecycler
import drawing.ColorFilters
import kotlin.math.abs
import lazyinit.LazyFactory

class ExpandingPartCell(val partIndex: Int, val partRow: Int, editor: PatternRecycler) : TouchItem(editor), EdgeCell {
    var easeEnabled = false
    var leftShown = false
    var rightShown = false
    var hovered = false
    var focused = false
    var partGap = 0f
    var cornerRadius = 0f
    var disabled = false
    val bounds = RectF()
    var leftInset = 0f
    var rightInset = 0f
    var topInset = 0f
    var bottomInset = 0f
    var strokeWidth = 0f
    /**
     * Pulse strength: each draw cuts it by an eighth, so 1.0 becomes 0.875. Once it reaches 0.001
     * or less it snaps to 0. While it is nonzero, the drawn rectangles stretch vertically.
     */
    var flashLevel = 0f

    var partWidth = 0f
    var partInnerWidth = 0f
    var expanding = false
    var animating = false

    val lazyPaintState = LazyFactory.create(CellGeometryFunction(this, 1))
    val lazyParentGroup = LazyFactory.create(CellGeometryFunction(this, 2))
    val lazyRecycler = LazyFactory.create(CellGeometryFunction(this, 3))

    val primaryColor = editor.context.getColor(2131099680)
    val secondaryColor = editor.context.getColor(2131099675)

    val growFactor = 0.6f
    val shrinkFactor = 0.4f
    var touchX = 0
    var touchY = 0
    var dragPart = 0
    var activePart = -1

    val fillPaint = CellPaint(1).apply { updater = CellGeometryFunction(this@ExpandingPartCell, 4) }
    val linePaint = CellPaint(1).apply { updater = CellGeometryFunction(this@ExpandingPartCell, 5) }
    val borderPaint = CellPaint(1).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        updater = CellGeometryFunction(this@ExpandingPartCell, 6)
    }
    val insetPaint = CellPaint(1).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        updater = CellGeometryFunction(this@ExpandingPartCell, 7)
    }
    val lineCapPaint = CellPaint(1).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        updater = CellGeometryFunction(this@ExpandingPartCell, 8)
    }
    val selectedPaint = CellPaint(1).apply {
        style = Paint.Style.STROKE
        updater = CellGeometryFunction(this@ExpandingPartCell, 0)
    }
    /**
     * Four per-part flags read by draw; a true entry gets a border-stroke divider and a false one
     * gets the cap or inset stroke.
     */
    val partFlags = CellFlags().apply { parts = BooleanArray(4) }

    val animDuration = 300L
    val animListener = AnimatorCallbackAdapter(this, 0)

    /**
     * Cancels itself on the first frame after expanding turns false, so starting a collapse stops
     * an expand that is still running; onCollapseUpdate mirrors this. The bounds are set by hand
     * because super.resize skips this class's override.
     */
    fun onExpandUpdate(animation: ValueAnimator) {
        if (expanding) {
            super.resize(animation.animatedValue as Float, height)
            bounds.left = leftInset + partGap
            bounds.right = width - rightInset - partGap
        } else animation.cancel()
    }

    fun onCollapseUpdate(animation: ValueAnimator) {
        if (!expanding) {
            super.resize(animation.animatedValue as Float, height)
            bounds.left = leftInset + partGap
            bounds.right = width - rightInset - partGap
        } else animation.cancel()
    }

    /**
     * Blends each channel, so f = 0 gives color1 and f = 1 gives color2; at f = 0.25, reds of 200
     * and 40 give 160. The result is always opaque because Color.rgb sets full alpha.
     */
    fun blendColor(f: Float, color1: Int, color2: Int): Int {
        val inverseRatio = 1f - f
        val r = (android.graphics.Color.red(color1) * inverseRatio + android.graphics.Color.red(color2) * f)
        val g = (android.graphics.Color.green(color1) * inverseRatio + android.graphics.Color.green(color2) * f)
        val b = (android.graphics.Color.blue(color1) * inverseRatio + android.graphics.Color.blue(color2) * f)
        return android.graphics.Color.rgb(r.toInt(), g.toInt(), b.toInt())
    }

    /**
     * Acts only when the value changes; resize turns hovered into a top inset of partGap.
     */
    override fun updateHovered(z: Boolean) {
        if (hovered != z) {
            hovered = z
            super.resize(width, height)
        }
    }

    override fun draw(canvas: Canvas) {
        if (!disabled && flashLevel > 0f) {
            if (flashLevel > 0.001f) flashLevel -= flashLevel / 8f else flashLevel = 0f
        }

        val expand = expansion
        val gapOffset = partGap * flashLevel / 2f
        val top = bounds.top - gapOffset
        val bottom = bounds.bottom + gapOffset
        // Dividers are inset by this amount at top and bottom, so they span about 13% of the
        // bounds height.
        val centerY = bounds.height() / 2.3f
        val wasClipped = partFlags.single
        val parts = partFlags.parts as BooleanArray

        if (!wasClipped) {
            fillPaint.prepare()
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint)
        }

        // A collapsed single cell gets an outline and, unless joined, dividers at fractions 0,
        // 1/3, 2/3 and 1 across the span, which is inset by three gaps.
        if (expand <= 0f && partFlags.single) {
            val left = bounds.left - gapOffset
            val right = bounds.right + gapOffset
            linePaint.prepare()
            canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, linePaint)

            if (!partFlags.joined) {
                for (i in 0 until 4) {
                    val line = ColorFilters.lerp(left + partGap * 3, right - partGap * 3, i.toFloat() / 3f)
                    if (parts[i]) {
                        borderPaint.prepare()
                        canvas.drawLine(line, top + centerY, line, bottom - centerY, borderPaint)
                    }
                }
            }
        }

        if (expand > 0f) {
            for (i in 0 until 4) {
                // Slot positions are multiplied by expand, so early in the animation they crowd
                // toward x = 0 and at expand 1 they sit partWidth apart.
                val partLeft = (bounds.left + partWidth * i) * expand
                val partRight = partLeft + partInnerWidth
                if (parts[i]) {
                    linePaint.prepare()
                    canvas.drawRoundRect(partLeft, top, partRight, bottom, cornerRadius, cornerRadius, linePaint)
                }
            }

            val capPaint = if (partFlags.single) {
                lineCapPaint.prepare()
                lineCapPaint
            } else {
                insetPaint.prepare()
                insetPaint
            }

            for (i in 0 until 4) {
                val boundaryX = (bounds.left + partWidth * i) * expand
                val nextX = boundaryX + partInnerWidth
                val edgeX = ColorFilters.lerp(bounds.left - gapOffset + partGap * 3, bounds.right + gapOffset - partGap * 3, i.toFloat() / 3)
                // Each divider moves from its evenly spaced collapsed position toward the centre
                // of its part slot as expand goes from 0 to 1.
                val interpolatedX = ColorFilters.lerp(edgeX, (boundaryX + nextX) / 2, expand)

                if (parts[i]) {
                    // The first divider of a joined cell uses the cap or inset stroke even when
                    // its part flag is set.
                    if (i == 0 && partFlags.joined) canvas.drawLine(
                        interpolatedX, top + centerY, interpolatedX, bottom - centerY, capPaint
                    ) else {
                        borderPaint.prepare()
                        canvas.drawLine(interpolatedX, top + centerY, interpolatedX, bottom - centerY, borderPaint)
                    }
                } else {
                    canvas.drawLine(interpolatedX, top + centerY, interpolatedX, bottom - centerY, capPaint)
                }
            }
        }

        val drawLeft = bounds.left - gapOffset
        val drawRight = bounds.right + gapOffset
        // The four outline cases are mutually exclusive by disabled and single; a non-single cell
        // gets an outline only while it is partly expanded.
        if (!disabled && partFlags.single) {
            borderPaint.prepare()
            canvas.drawRoundRect(drawLeft, top, drawRight, bottom, cornerRadius, cornerRadius, borderPaint)
        }
        if (!disabled && !partFlags.single && expand > 0f) {
            insetPaint.prepare()
            canvas.drawRoundRect(drawLeft, top, drawRight, bottom, cornerRadius, cornerRadius, insetPaint)
        }
        if (disabled && partFlags.single) {
            selectedPaint.prepare()
            canvas.drawRoundRect(drawLeft, top, drawRight, bottom, cornerRadius, cornerRadius, selectedPaint)
        }
        if (disabled && !partFlags.single && expand > 0f) {
            insetPaint.prepare()
            canvas.drawRoundRect(drawLeft, top, drawRight, bottom, cornerRadius, cornerRadius, insetPaint)
        }
    }

    override fun resize(f: Float, f2: Float) {
        val count = (lazyParentGroup.value as LinearGroup).children.size
        // Example: 10 children give a divisor of 6.25, and a second argument of 500 gives
        // partWidth 80, partGap 5, partInnerWidth 70 and a stroke of about 3.3. The first argument
        // is never read.
        val divisor = if (count < 8) count.toFloat() else count * 0.625f

        partWidth = f2 / divisor
        partGap = partWidth / 16f
        partInnerWidth = partWidth - 2 * partGap
        strokeWidth = partGap / 1.5f

        borderPaint.prepare()
        borderPaint.strokeWidth = strokeWidth
        insetPaint.prepare()
        insetPaint.strokeWidth = strokeWidth
        lineCapPaint.prepare()
        lineCapPaint.strokeWidth = strokeWidth
        selectedPaint.prepare()
        selectedPaint.strokeWidth = strokeWidth

        // Uses the row distance: 0 gives a radius of partWidth / 5.35 and 1 gives partWidth / 14,
        // so rows away from the selection get sharper corners.
        val rowRadiusAdjust = 5.35f + 8.65f * abs(partIndex / editor.partRowCount - editor.selectPart)
        cornerRadius = partWidth / rowRadiusAdjust

        leftInset = if (leftShown) partGap else 0f
        rightInset = if (rightShown) partGap else 0f
        topInset = if (hovered) partGap else 0f
        bottomInset = if (focused) partGap else 0f

        // Skipped while animating so the animator controls the width. The height runs from
        // partWidth at selectWeight 1 down to partWidth / 4 at 0, plus the insets; with partWidth
        // 80 that is 80 or 20.
        if (!animating) super.resize(
            if (expanding) leftInset + rightInset + 4 * partWidth else leftInset + rightInset + partWidth,
            topInset + bottomInset + (partWidth / 4 + 3 * partWidth * selectWeight / 4)
        )

        bounds.left = leftInset + partGap
        bounds.right = width - rightInset - partGap
        bounds.top = topInset + partGap / 2 + partGap / 2 * selectWeight
        bounds.bottom = height - bottomInset - partGap / 2 - partGap / 2 * selectWeight
    }

    override fun updateFocused(v: Boolean) {
        if (focused != v) {
            focused = v
            super.resize(width, height)
        }
    }

    /**
     * Collapses the cell: it clears expanding and animates the width back to one part plus insets,
     * while any running expand animator cancels itself on its next frame.
     */
    fun expand() {
        expanding = false
        animating = false

        val animator = ValueAnimator.ofFloat(width, leftInset + rightInset + partWidth).apply {
            duration = animDuration
            addUpdateListener(CellAnimUpdater(this@ExpandingPartCell, 1))
            addListener(animListener)
        }
        animating = true
        animator.start()
    }

    /**
     * Fraction of the way from one-part width to four-part width: with no insets and partWidth 40,
     * a width of 40 gives 0, 100 gives 0.5 and 160 gives 1.
     */
    val expansion: Float
        get() = (width - (leftInset + rightInset + partWidth)) / (leftInset + rightInset + 4 * partWidth - (leftInset + rightInset + partWidth))

    val editor: PatternRecycler
        get() = lazyRecycler.value as PatternRecycler

    /**
     * Subtracts selectPart from the integer row index, so the weight is 1 on the selected row and
     * falls by 1 per row. It is not clamped here and goes negative beyond one row.
     */
    val selectWeight: Float
        get() = 1 - abs(partIndex / editor.partRowCount - editor.selectPart)

    /**
     * When enabled, pulls f toward 1 by selectWeight: f = 0.2 at weight 0.5 gives 0.6.
     */
    fun easeForSelect(f: Float): Float = if (easeEnabled) ColorFilters.lerp(f, 1f, selectWeight) else f

    /** Scales the value down while another cell is expanded. */
    fun scaleForExpanded(base: Float): Float = base * (editor.expandedCell?.takeUnless { it == this }?.let { ColorFilters.lerp(1f,
        shrinkFactor, it.expansion) } ?: 1f)

    /**
     * One-way: nothing in this class clears leftShown or rightShown, and the partGap inset takes
     * effect on the next resize.
     */
    fun showLeft() {
        if (!leftShown) {
            leftShown = true
            super.resize(width, height)
        }
    }

    fun showRight() {
        if (!rightShown) {
            rightShown = true
            super.resize(width, height)
        }
    }
}
