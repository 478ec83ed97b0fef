/*
 * Sizes a pattern editor cell from the recycler's height and row count. Rows whose group of four
 * lies far from the selected part shrink, and the text is then scaled to the new size. changeColor
 * switches between white and the given colour.
 */
package com.calnebex.zenrotro.components.recycler.editor

import android.graphics.Color
import com.calnebex.core.components.internal.Linear
import com.calnebex.core.components.internal.InternalView
import com.calnebex.zenrotro.components.recycler.TextCell
import kotlin.math.abs

class PatternTextCell(val row: Int, parentView: InternalView) : TextCell(parentView) {

    private var marginLeft = 0f
    private var marginRight = 0f
    private var marginTop = 0f
    private var marginBottom = 0f

    var margin = 0f
        private set

    private val marginHorizontal: Float
        get() = marginLeft + marginRight
    private val marginVertical: Float
        get() = marginTop + marginBottom

    var isLeftMargin = false
    var isRightMargin = false
    var isTopMargin = false
    var isBottomMargin = false

    fun changeColor(color: Int) {
        textColor = if (textColor != Color.WHITE) Color.WHITE else color
    }

    override fun onSize(width: Float, height: Float) {
        // The grandparent drawable must be a Linear whose parentView is a PatternRecycler, or the
        // !! or the cast throws.
        val linear = parentDrawable!!.parentDrawable as Linear
        val rowCount = (linear.children.size)
        val selectedRow = (linear.parentView as PatternRecycler).selectPart

        // Rows are grouped by four. Row 5 is in group 1, so with part 1 selected it gets 1, and at
        // two parts away the value is clamped to 0.
        val delta = (1 - abs(row / 4 - selectedRow)).coerceAtLeast(0f)
        // Four or fewer rows share the height evenly. Eight rows give height / 5.
        val cellWidth = height / (
                if (rowCount <= 4) rowCount.toFloat()
                else rowCount * 0.625f)


        margin = cellWidth / 16f
        marginLeft = if (isLeftMargin) margin else 0f
        marginRight = if (isRightMargin) margin else 0f
        marginTop = if (isTopMargin) margin else 0f
        marginBottom = if (isBottomMargin) margin else 0f

        // Cell height grows from a quarter to full size as its part nears the selected one
        super.onSize(
                cellWidth + marginHorizontal,
                cellWidth * 3 * delta / 4f + cellWidth / 4f + marginVertical
        )

        // The height is weighted three times against the width, and the average is divided by 2.8.
        textSize = (this.width + this.height + this.height + this.height) /
                4f / 2.8f
    }

}
