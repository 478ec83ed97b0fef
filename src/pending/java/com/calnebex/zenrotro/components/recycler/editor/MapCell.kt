/*
 * Draws one grid cell and lets it widen into four sub-cells when its part is the selected one;
 * each part is a group of four rows. onSize derives every metric from the parent Linear's child
 * count and from the distance to the selected part, then sets the rect that onDraw paints. expand
 * and collapse animate the width with ValueAnimators that call the base onSize directly. The
 * PatternRecycler's expandedCell field records the open cell so that the other cells dim. Colors
 * are opaque blends toward the background, computed by rules on SmartAlphaPaint, so each paint
 * getter runs its rule before drawing.
 */
package com.calnebex.zenrotro.components.recycler.editor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.calnebex.core.components.internal.InternalDrawable
import com.calnebex.core.components.internal.InternalView
import com.calnebex.core.components.internal.Linear
import com.calnebex.core.ext.lerp
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.ext.Project
import kotlin.math.abs

/**
 * row picks the part (row / 4); column only feeds clock. The cell must sit two drawables below a
 * Linear whose parent view is a PatternRecycler, or the lazy casts below throw on first use.
 */
class MapCell(private val row: Int, private val column: Int, parentView: InternalView) :
    InternalDrawable(parentView) {

    /**
     * Resolved lazily so that the parent chain is read only when first needed; a missing parent or
     * a wrong type throws at that moment.
     */
    val linear: Linear by lazy {
        parentDrawable!!.parentDrawable as Linear
    }

    val patternRecycler: PatternRecycler by lazy {
        linear.parentView as PatternRecycler
    }

    /**
     * Integer division, so every column in the same block of CLOCK_CELLS_COUNT columns shares one
     * clock value.
     */
    val clock: Int by lazy {
        column / Project.CLOCK_CELLS_COUNT
    }

    private var selectedColor = 0
    private var timeColor = 0
    /**
     * Opaque white until setSelectedColor runs.
     */
    private var strokeColor = 0xffffffff.toInt()

    /**
     * Highlight strength from 0 to 1. It is 1 while the cell is on time and then decays in onDraw.
     * It also widens the drawn shape by up to half a margin per side.
     */
    private var position = 0f
    private var isOnTime = false

    /**
     * Halfway blend of strokeColor and selectedColor, set in setSelectedColor and used as the
     * selected fill's on-time color.
     */
    private var bSelectedColor = 0

    /**
     * Which sides reserve an extra margin; these are read only in onSize, so a change needs a new
     * onSize to take effect.
     */
    private var isLeftMargin = false
    private var isTopMargin = false
    private var isRightMargin = false
    private var isBottomMargin = false

    private val padColor = ContextCompat.getColor(context, R.color.padColor)

    @ColorInt
    private val backgroundColor = ContextCompat.getColor(context, R.color.recycler_background)

    private val unpageAlphaMultiply = 0.6f
    /**
     * Switches how the unpage alpha depends on distance from the selected part; see
     * multiplyAlphaUnpageRule and the stroke rules.
     */
    private var clockIsChanged = false

    /**
     * Fill for unselected cells: padColor blended toward timeColor by position, then mixed with
     * the background so the result looks faded without using real alpha.
     */
    private val paint = SmartAlphaPaint(Paint.ANTI_ALIAS_FLAG).apply {
        setColorRule {
            getColorAtRatio(backgroundColor,
                getColorAtRatio(padColor, timeColor, position),
                paintAlphaExtendedRule(multiplyAlphaUnpageRule(unpageAlphaMultiply)))
        }
    }
    /**
     * Fill for selected cells, using the same scheme from selectedColor toward bSelectedColor; its
     * fade ignores this cell's own expansion.
     */
    private val selectedPaint = SmartAlphaPaint(Paint.ANTI_ALIAS_FLAG).apply {
        setColorRule {
            getColorAtRatio(backgroundColor,
                getColorAtRatio(selectedColor, bSelectedColor, position),
                selectPaintAlphaExtendedRule(multiplyAlphaUnpageRule(unpageAlphaMultiply)))
        }
    }

    private var cellSize = 0f

    private var marginLeft = 0f
    private var marginRight = 0f
    private var marginTop = 0f
    private var marginBottom = 0f

    /**
     * Outline and tick color. In both branches its strength follows unratioSelect, so cells far
     * from the selected part get strokes that melt into the background.
     */
    private val strokePaint = SmartAlphaPaint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        setColorRule {
            getColorAtRatio(backgroundColor,
                strokeColor,
                selectPaintAlphaExtendedRule(multiplyAlphaUnpageRule(if (!clockIsChanged) lerp(
                    0f,
                    unpageAlphaMultiply,
                    unratioSelect
                ) else 0f)))
        }
    }
    /**
     * Grid lines of an expanded cell with no selection: padColor moving toward strokeColor as the
     * cell widens.
     */
    private val notSelectStrokePaint = SmartAlphaPaint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        setColorRule { getColorAtRatio(padColor, strokeColor, expandedProgress) }
    }
    /**
     * Grid lines of an expanded cell that has a selection: selectedColor moving toward strokeColor
     * as the cell widens.
     */
    private val selectStrokePaint = SmartAlphaPaint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        setColorRule { getColorAtRatio(selectedColor, strokeColor, expandedProgress) }
    }
    /**
     * White outline for a selected cell that is on time; its strength follows the same scheme as
     * strokePaint.
     */
    private val strokeWhitePaint = SmartAlphaPaint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        setColorRule {
            getColorAtRatio(
                backgroundColor,
                0xffffffff.toInt(),
                selectPaintAlphaExtendedRule(
                    multiplyAlphaUnpageRule(
                        if (!clockIsChanged) lerp(
                            0f,
                            unpageAlphaMultiply,
                            unratioSelect
                        ) else 0f
                    )
                )
            )
        }
    }
    private val isSelected = Selected()

    private var defaultSize = 0f
    private var margin = 0f
    private var radius = 0f
    private var strokeWidth = 0f

    /**
     * isExpand is the target state; isAnimation tells onSize to leave the width and height to the
     * running animator.
     */
    private var isExpand = false
    private var isAnimation = false
    /**
     * Only the newest animator may clear isAnimation or expandedCell when it ends.
     */
    private var runningAnimator: Animator? = null

    private val rect = RectF()

    /**
     * Strength that other cells' layers fade to while some cell is fully expanded.
     */
    private val expandedMinAlpha = 0.4f
    private val expandDuration = 300L

    /**
     * Shared by the expand and collapse animators.
     */
    private val animatorListenerAdapter = object : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            // An animator replaced by a newer one no longer owns the state.
            if (animation !== runningAnimator) return
            isAnimation = false
            // When a collapse of the recorded cell ends or is cancelled, the slot is released and
            // other cells stop dimming.
            if (patternRecycler.expandedCell == this@MapCell && !isExpand)
                patternRecycler.expandedCell = null
        }

        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            isAnimation = true
        }

    }

    /**
     * Each group of four rows forms one part: rows 0 to 3 give 0, and row 9 gives 2.
     */
    fun getPart(): Int {
        return row / INNER_CELL_COUNT
    }

    fun getRow(): Int {
        return row
    }

    fun getColumn(): Int {
        return column
    }

    fun isSelected(): Selected {
        return isSelected
    }

    fun getPosition(): Float {
        return position
    }

    fun isOnTime(): Boolean {
        return isOnTime
    }

    /**
     * Turning on resets the highlight to full; turning off leaves position for onDraw to fade out.
     */
    fun setOnTime(value: Boolean) {
        isOnTime = value
        if (isOnTime) position = 1f
    }

    /**
     * Linear RGB blend from colorFrom at ratio 0 to colorTo at ratio 1. Alpha is dropped and the
     * result is always opaque. Black to white at 0.5 gives 127.5 per channel, truncated to 127.
     */
    private fun getColorAtRatio(@ColorInt colorFrom: Int, @ColorInt colorTo: Int, ratio: Float): Int {
        val inverseRatio = 1 - ratio
        val r = (Color.red(colorTo) * ratio) + (Color.red(colorFrom) * inverseRatio)
        val g = (Color.green(colorTo) * ratio) + (Color.green(colorFrom) * inverseRatio)
        val b = (Color.blue(colorTo) * ratio) + (Color.blue(colorFrom) * inverseRatio)
        return Color.rgb(r.toInt(), g.toInt(), b.toInt())
    }

    /**
     * The getters rerun the color rule so that the paint reflects the current position, selection
     * distance and expansion before each use.
     */
    private fun getStrokePaint(): SmartAlphaPaint {
        strokePaint.colorRule()
        return strokePaint
    }

    private fun getPaint(): SmartAlphaPaint {
        paint.colorRule()
        return paint
    }

    /**
     * 0 at the collapsed width and 1 at the expanded width. With defaultSize 80 and no side
     * margins, width 200 gives (200 - 80) / (320 - 80) = 0.5.
     */
    private val expandedProgress
        get() = (width - getCollapseWidth()) / (getExpandedWidth() - getCollapseWidth())

    /**
     * 1 for the selected part, falling to 0 at one part away or more.
     */
    private val unratioSelect get() = (1 - ratioSelect).coerceAtLeast(0f)

    /**
     * Distance in parts between this cell and the recycler's selected part; 0 for the selected
     * part.
     */
    private val ratioSelect get() = abs(getPart() - patternRecycler.getSelectPart())

    fun isExpand() = isExpand

    /**
     * Only a cell in the selected part can expand; otherwise this returns false and changes
     * nothing. Any other expanded cell is collapsed first, so expandedCell names at most one cell.
     */
    fun expand(): Boolean {
        if ((linear.parentView as PatternRecycler).getSelectPart().toInt() == row / INNER_CELL_COUNT) {
            isExpand = true
            if (patternRecycler.expandedCell != null) {
                if (patternRecycler.expandedCell != this)
                    patternRecycler.expandedCell!!.collapse()
            }
            patternRecycler.expandedCell = this
            // onAnimationStart sets this again once the animator starts.
            isAnimation = false
            val anim = ValueAnimator.ofFloat(width.toFloat(), getExpandedWidth())
            anim.duration = expandDuration
            // Each frame sets the width through the base onSize, so this class's onSize does not
            // recompute metrics; only the horizontal rect edges follow. If collapse flips isExpand
            // in the meantime, the next frame cancels this animator.
            anim.addUpdateListener { animation ->
                if (isExpand) {
                    super.onSize(animation.animatedValue as Float, height)
                    rect.left = marginLeft + margin
                    rect.right = width - marginRight - margin
                } else {
                    animation.cancel()
                }
            }
            anim.addListener(animatorListenerAdapter)
            runningAnimator = anim
            anim.start()
            return true
        }
        return false
    }

    /**
     * Always animates, even when the cell is already collapsed. expandedCell is cleared by the end
     * listener, not here.
     */
    fun collapse() {
        isExpand = false
        isAnimation = false
        val anim = ValueAnimator.ofFloat(width.toFloat(), getCollapseWidth())
        anim.duration = expandDuration
        anim.addUpdateListener { animation ->
            if (!isExpand) {
                super.onSize(animation.animatedValue as Float, height)
                rect.left = marginLeft + margin
                rect.right = width - marginRight - margin
            } else {
                animation.cancel()
            }
        }
        anim.addListener(animatorListenerAdapter)
        // Set before start, so an onSize that arrives first keeps the animated width.
        isAnimation = true
        runningAnimator = anim
        anim.start()
    }

    fun setPosition(value: Float) {
        position = value
    }

    /**
     * Layers are drawn in this order: the base fill when nothing is selected; then either the
     * collapsed selected fill with tick marks or the expanded sub-cells and lines; then an outline
     * chosen by on-time and selection state.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Highlight fades out gradually once the cell is no longer on time
        if (!isOnTime && position > 0) {
            // Each pass removes an eighth. From 1, position is below 0.001 after 52 passes, and
            // the next pass sets it to 0.
            if (position > 0.001f) {
                position = position - (position / 8f)
            } else {
                position = 0f
            }
        }

        // At full highlight the shape grows by half a margin on every side; with margin 5 that is
        // 2.5.
        val delta = margin * position / 2f

        val top = rect.top - delta
        val bottom = rect.bottom + delta
        // Tick lines keep only the middle of the rect: with height 60, each end is inset about
        // 26.1, leaving roughly 7.8.
        val marginY = rect.height() / 2.3f

        val expanded = expandedProgress

        if (!isSelected.getDefault())
            canvas.drawRoundRect(rect, radius, radius, getPaint())

        if (expanded <= 0f && isSelected.getDefault()) {
            val left = rect.left - delta
            val right = rect.right + delta
            canvas.drawRoundRect(left, top, right, bottom, radius, radius, getSelectedPaint())
            // Ticks are skipped when only sub-cell 0 is selected. Otherwise there is one per
            // selected sub-cell, evenly spaced between points three margins in from each side.
            if (!isSelected.getOnlyFirst()) {
                for (i in 0..3) {
                    val child = (i.toFloat() / (INNER_CELL_COUNT - 1))
                    val x = lerp(left + margin * 3f, right - margin * 3f, child)
                    if (isSelected[i]) {
                        canvas.drawLine(x, top + marginY, x, bottom - marginY, getStrokePaint())
                    }
                }
            }
        }

        if (expanded > 0f) {
            for (i in 0..3) {
                // Sub-cell i starts defaultSize * i from the rect's left, and that whole position
                // is scaled by progress. With rect.left 5, defaultSize 80 and full expansion, i =
                // 2 spans 165 to 235.
                val x1 = rect.left + defaultSize * i
                val cellLeft = x1 * expanded
                val cellRight = cellLeft + cellSize
                if (isSelected[i]) {
                    canvas.drawRoundRect(
                        cellLeft,
                        top,
                        cellRight,
                        bottom,
                        radius,
                        radius,
                        getSelectedPaint()
                    )
                }
            }

            val line = if (isSelected.getDefault()) getSelectStrokePaint() else getNotSelectStrokePaint()

            for (i in 0..3) {
                val x1 = rect.left + defaultSize * i
                val cellLeft = x1 * expanded
                val cellRight = cellLeft + cellSize

                // Each line moves from its collapsed tick position to the centre of its sub-cell
                // as expansion goes from 0 to 1.
                val x =
                    lerp(
                        lerp(
                            rect.left - delta + margin * 3f,
                            rect.right + delta - margin * 3f,
                            i.toFloat() / (INNER_CELL_COUNT - 1)
                        ),
                        (cellLeft + cellRight) / 2f,
                        expanded
                    )
                if (isSelected[i]) {
                    // A lone first selection draws with the line paint instead of strokePaint,
                    // which matches the tick skipped in the collapsed state.
                    if (i == 0 && isSelected.getOnlyFirst()) {
                        canvas.drawLine(x, top + marginY, x, bottom - marginY, line)
                    } else {
                        canvas.drawLine(x, top + marginY, x, bottom - marginY, getStrokePaint())
                    }
                } else {
                    canvas.drawLine(x, top + marginY, x, bottom - marginY, line)
                }
            }
        }


        val left = rect.left - delta
        val right = rect.right + delta

        // Outline rules: strokePaint when selected and off time, white when selected and on time;
        // an unselected cell gets an outline only while it is expanded.
        if (!isOnTime && isSelected.getDefault()) {
            canvas.drawRoundRect(left, top, right, bottom, radius, radius, getStrokePaint())
        }
        if (!isOnTime && !isSelected.getDefault() && expanded > 0f) {
            canvas.drawRoundRect(left, top, right, bottom, radius, radius, getNotSelectStrokePaint())
        }

        if (isOnTime && isSelected.getDefault()) {
            canvas.drawRoundRect(left, top, right, bottom, radius, radius, getStrokeWhitePaint())
        }
        if (isOnTime && !isSelected.getDefault() && expanded > 0f) {
            canvas.drawRoundRect(left, top, right, bottom, radius, radius, getNotSelectStrokePaint())
        }

    }

    fun getExpandedWidth() =
        INNER_CELL_COUNT * defaultSize + getMarginHorizontal()

    private fun getCollapseWidth() =
        defaultSize + getMarginHorizontal()

    private fun getMarginHorizontal() =
        marginLeft + marginRight

    private fun getMarginVertical() =
        marginTop + marginBottom

    private fun getSelectStrokePaint(): SmartAlphaPaint {
        selectStrokePaint.colorRule()
        return selectStrokePaint
    }

    private fun getNotSelectStrokePaint(): SmartAlphaPaint {
        notSelectStrokePaint.colorRule()
        return notSelectStrokePaint
    }

    private fun getStrokeWhitePaint(): SmartAlphaPaint {
        strokeWhitePaint.colorRule()
        return strokeWhitePaint
    }

    private fun getSelectedPaint(): SmartAlphaPaint {
        selectedPaint.colorRule()
        return selectedPaint
    }

    /**
     * Dims this cell's selected layers while another cell is expanded, toward 0.4 at that cell's
     * full expansion. The expanded cell itself, and the case with no expansion, stay at multiply.
     */
    private fun selectPaintAlphaExtendedRule(multiply: Float = 1f): Float {
        val alpha = multiply * if (patternRecycler.expandedCell != null) {
            if (patternRecycler.expandedCell != this) {
                lerp(
                    1f,
                    expandedMinAlpha,
                    patternRecycler.expandedCell!!.expandedProgress
                )
            } else {
                1f
            }
        } else 1f
        return alpha
    }

    /**
     * Like selectPaintAlphaExtendedRule, except that the expanded cell's own base fill fades out
     * as it opens and reaches 0 at full width.
     */
    private fun paintAlphaExtendedRule(multiply: Float = 1f): Float {
        val alpha = multiply * if (patternRecycler.expandedCell != null) {
            if (patternRecycler.expandedCell == this) {
                1f - expandedProgress
            } else {
                lerp(
                    1f,
                    expandedMinAlpha,
                    patternRecycler.expandedCell!!.expandedProgress
                )
            }
        } else 1f
        return alpha
    }

    /**
     * When clockIsChanged is false, the minimum is used as is; when true, the value rises toward 1
     * for cells nearer the selected part.
     */
    private fun multiplyAlphaUnpageRule(unpageMinValue: Float) =
        if (clockIsChanged) lerp(unpageMinValue, 1f, unratioSelect) else unpageMinValue

    fun getClockIsChanged(): Boolean {
        return clockIsChanged
    }

    fun setClockIsChanged(value: Boolean) {
        clockIsChanged = value
    }

    /**
     * Metrics come from the parent's child count rather than from the width. With height 400 and 8
     * children, defaultSize is 400 / 5 = 80, margin 5, cellSize 70 and stroke width about 3.33.
     * With 4 or fewer children, the height is divided by the count itself.
     */
    override fun onSize(width: Float, height: Float) {
        val size = linear.children.size

        val defaultHeight =
            height / (if (size > INNER_CELL_COUNT) size.toFloat() * 0.625f else size.toFloat())
        defaultSize = defaultHeight
        margin = defaultSize / 16f
        cellSize = defaultSize - 2 * margin

        strokeWidth = margin / 1.5f

        // The getters also run the color rules here, so the paints pick up current colors.
        getStrokePaint().strokeWidth = strokeWidth
        getNotSelectStrokePaint().strokeWidth = strokeWidth
        getSelectStrokePaint().strokeWidth = strokeWidth
        getStrokeWhitePaint().strokeWidth = strokeWidth

        // The selected part gets larger corners: defaultSize / 5.35, against defaultSize / 14 one
        // part away. For defaultSize 80 that is about 14.95 and 5.71.
        radius = defaultSize / (5.35f + ratioSelect * 8.65f)

        marginLeft = if (isLeftMargin) margin else 0f
        marginRight = if (isRightMargin) margin else 0f
        marginTop = if (isTopMargin) margin else 0f
        marginBottom = if (isBottomMargin) margin else 0f


        // Skipped during animation so that the animator keeps control of the width. The height
        // shrinks with distance from the selected part: defaultSize 80 gives 80 at the selected
        // part and 20 one part away, plus vertical margins.
        if (!isAnimation) {
            if (isExpand)
                super.onSize(getExpandedWidth(),
                    defaultSize * 3 * unratioSelect / 4f + defaultSize / 4f + getMarginVertical())
            else
                super.onSize(getCollapseWidth(),
                    defaultSize * 3 * unratioSelect / 4f + defaultSize / 4f + getMarginVertical())
        }

        // The rect is recomputed even while animating, from whatever width is current.
        rect.left = marginLeft + margin
        rect.right = this.width - marginRight - margin

        // The vertical inset is a full margin on the selected part and half a margin far from it.
        rect.top = marginTop + margin / 2f + (margin / 2f) * unratioSelect
        rect.bottom =
                this.height - marginBottom - margin / 2f - (margin / 2f) * unratioSelect
    }

    fun getRect(): RectF {
        return rect
    }

    fun getRadius(): Float {
        return radius
    }

    fun getMargin(): Float {
        return margin
    }

    fun getStrokeWidth(): Float {
        return strokeWidth
    }

    /**
     * Only stores the value; the paints keep their width, and the next onSize overwrites this
     * field.
     */
    fun setStrokeWidth(strokeWidth: Float) {
        this.strokeWidth = strokeWidth
    }

    /**
     * bSelectedColor is the halfway blend: a white stroke and a black fill give 127 per channel.
     */
    fun setSelectedColor(
        @ColorInt color: Int, @ColorInt strokeColor: Int,
        @ColorInt timeColor: Int
    ) {
        this.timeColor = timeColor
        this.strokeColor = strokeColor
        this.selectedColor = color
        bSelectedColor = getColorAtRatio(strokeColor, color, 0.5f)
    }

    fun isLeftMargin(): Boolean {
        return isLeftMargin
    }

    fun setLeftMargin(value: Boolean) {
        isLeftMargin = value
    }

    fun isTopMargin(): Boolean {
        return isTopMargin
    }

    fun setTopMargin(value: Boolean) {
        isTopMargin = value
    }

    fun isRightMargin(): Boolean {
        return isRightMargin
    }

    fun setRightMargin(value: Boolean) {
        isRightMargin = value
    }

    fun isBottomMargin(): Boolean {
        return isBottomMargin
    }

    fun setBottomMargin(value: Boolean) {
        isBottomMargin = value
    }

    /**
     * Selection of the four sub-cells. onlyFirst and _default are recomputed after every write, so
     * drawing reads them without scanning the array.
     */
    inner class Selected {

        private var array = BooleanArray(INNER_CELL_COUNT)
        private var onlyFirst = false
        private var _default = false

        /**
         * true selects sub-cell 0 without clearing the others; false clears all four.
         */
        fun setDefault(value: Boolean) {
            if (value)
                this[0] = true
            else
                fill(false)
        }

        fun getOnlyFirst() = onlyFirst

        fun getDefault(): Boolean {
            return _default
        }

        /**
         * An index outside 0 to 3 throws ArrayIndexOutOfBoundsException.
         */
        operator fun get(cell: Int) = array[cell]

        private fun fill(value: Boolean) {
            array.fill(value)
            onlyFirst = isOnlyFirst()
            _default = isDefault()
        }

        /**
         * The cached flags are refreshed even when the value is unchanged.
         */
        operator fun set(cell: Int, value: Boolean) {
            if (array[cell] != value) {
                array[cell] = value
            }
            onlyFirst = isOnlyFirst()
            _default = isDefault()
        }

        private fun isOnlyFirst(): Boolean {
            if (!array[0])
                return false
            for (i in 1 until INNER_CELL_COUNT)
                if (array[i])
                    return false
            return true
        }

        /**
         * True when any sub-cell is selected, so _default means that the cell has a selection.
         */
        private fun isDefault(): Boolean {
            for (j in array)
                if (j) return true
            return false
        }

    }

    /**
     * Paint whose color comes from a stored rule, applied only when colorRule() is called; without
     * that call, the last computed color stays.
     */
    class SmartAlphaPaint : Paint {

        private var colorRule: (() -> Int)? = null

        fun setColorRule(rule: () -> Int) {
            this.colorRule = rule
        }

        fun colorRule() {
            if (colorRule != null)
                color = colorRule!!.invoke()
        }

        /**
         * The paint keeps its last color, and later colorRule() calls do nothing.
         */
        fun clearColorRule() {
            colorRule = null
        }

        constructor() : super()
        constructor(paint: Paint) : super(paint)
        constructor(flags: Int) : super(flags)

    }

    companion object {
        /**
         * Number of sub-cells per cell, and of rows per part.
         */
        const val INNER_CELL_COUNT = 4
    }

}
