package com.calnebex.zenrotro.components.recycler.editor

import android.content.Context
import android.util.AttributeSet
import app.layout.DrawableView
import app.layout.ScrollPhysics
import app.layout.TouchItem
import app.playback.PlayController
import app.theme.RowColors
import pattern.cell.ExpandingPartCell

/**
 * The step grid of the pattern editor sheet. Its cells are ExpandingPartCell items, grouped in
 * part rows of partRowCount cells; one part row (selectPart) is the selected page, and at most one
 * cell of it is expanded at a time. The adapter plays the edited pattern.
 */
class PatternRecycler(context: Context, attrs: AttributeSet) : DrawableView(context, attrs) {

    val adapter = PlayController()

    /** Horizontal scrolling of the grid; locked while a cell is expanded. */
    val scrollParams = ScrollPhysics()

    /** The cell currently expanded, or null. */
    var expandedCell: ExpandingPartCell? = null

    /** Index of the selected part row (page); fractional while it animates. */
    @get:JvmName("selectPartValue")
    var selectPart = 0f

    /** Cells in one part row. */
    var partRowCount = 4

    /** When set, the next cell touch is swallowed and the flag cleared. */
    var ignoreTouch = false

    /** Colour set of the row being edited, given by applyRowColors. */
    var rowColors: RowColors? = null

    /** Steps of the pattern being edited. */
    var stepCount = 0

    fun getSelectPart(): Float = selectPart

    /** A press on a cell makes the cell's part row the selected one. */
    fun onCellTouched(cell: ExpandingPartCell, touch: TouchItem) {
        if (touch.pressed) {
            selectRowPattern(cell.partIndex / partRowCount)
        }
    }

    /** Makes part row index the selected page and collapses any expanded cell. */
    fun selectRowPattern(index: Int) {
        expandedCell?.expand()
        expandedCell = null
        scrollParams.locked = false
        selectPart = index.toFloat()
        invalidate()
    }

    /** Takes the edited pattern's step count and the row's colours, then redraws. */
    fun applyRowColors(stepCount: Int, palette: RowColors) {
        this.stepCount = stepCount
        rowColors = palette
        refreshCells(false)
    }

    /**
     * Redraws every cell from the pattern's current contents; with collapse, an expanded cell is
     * closed first.
     */
    fun refreshCells(collapse: Boolean) {
        if (collapse) {
            expandedCell?.expand()
            expandedCell = null
            scrollParams.locked = false
        }
        refresh()
    }

    fun refresh() {
        invalidate()
    }
}
