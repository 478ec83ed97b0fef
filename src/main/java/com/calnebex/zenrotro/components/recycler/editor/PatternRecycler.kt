package com.calnebex.zenrotro.components.recycler.editor

import android.content.Context
import android.util.AttributeSet
import app.layout.DrawableView
import app.layout.LinearGroup
import app.layout.ScrollGroup
import app.layout.ScrollOrientation
import app.layout.ScrollPhysics
import app.layout.TouchItem
import app.playback.PlayController
import app.theme.RowColors
import com.calnebex.zenrotro.ext.Project
import pattern.cell.CellActionListener
import pattern.cell.ExpandingPartCell

/**
 * The step grid of the pattern editor sheet: one row per pad row of the edited pattern, each a
 * horizontal ScrollGroup of ExpandingPartCell items of four steps (partIndex is the row, partRow
 * the cell's first step); the rows scroll together. A press on a cell opens it to its four steps,
 * a tap on a step of the open cell sets or clears that step in the engine. The adapter plays the
 * edited pattern.
 */
class PatternRecycler(context: Context, attrs: AttributeSet) : DrawableView(context, attrs) {

    val adapter = PlayController()

    /** Horizontal scrolling shared by the rows; locked while a cell is expanded. */
    val scrollParams = ScrollPhysics { invalidate() }

    /** The cell currently expanded, or null. */
    var expandedCell: ExpandingPartCell? = null

    /** Index of the selected part row; the pattern's pad rows all make part row 0. */
    var selectPart = 0f

    /** Rows in one part row. */
    var partRowCount = Project.cellsCount

    /** When set, the next cell touch is swallowed and the flag cleared. */
    var ignoreTouch = false

    private val cells = ArrayList<ExpandingPartCell>()

    /** Builds the grid on first use: a row per pad row, a cell per four steps. */
    private fun build() {
        val grid = LinearGroup(this)
        for (row in 0 until Project.cellsCount) {
            val line = ScrollGroup(this).apply {
                orientation = ScrollOrientation.HORIZONTAL
                scrollableVertical = false
                horizontalScroller = scrollParams
            }
            grid.children.add(line)
            for (step in 0 until Project.clocksCount * Project.clockSteps step 4) {
                val cell = ExpandingPartCell(row, step, this)
                cell.onClick = CellActionListener(this, cell, 0)
                cell.pressAction = CellActionListener(this, cell, 1)
                line.children.add(cell)
                cells.add(cell)
            }
        }
        drawable = grid
        grid.resize(width.toFloat(), height.toFloat())
    }

    /**
     * A tap on a step of the expanded cell sets or clears that step of the edited pattern, which
     * is saved and its listeners told; a tap on another cell closes the expanded one.
     */
    fun onCellTouched(cell: ExpandingPartCell, touch: TouchItem) {
        if (cell !== expandedCell) return refreshCells(true)
        val pattern = adapter.currentPattern ?: return
        if (cell.expansion < 1f) return
        val step = cell.partRow + ((touch.lastX - cell.leftInset) / cell.partWidth).toInt().coerceIn(0, 3)
        val handle = pattern.project.nativeHandle
        val set = Project.padEnabled(pattern.trackIndex, pattern.slotIndex, cell.partIndex, step, handle)
        Project.writePad(pattern.trackIndex, pattern.slotIndex, cell.partIndex, step, !set, handle)
        pattern.project.saveProject()
        pattern.listeners.dispatch(pattern)
        refresh()
        performHapticFeedback(3)
    }

    /** Another page of the row is chosen: the steps stay, so the grid only closes its open cell. */
    fun selectRowPattern(page: Int) {
        refreshCells(true)
    }

    /** Takes the row's colours for the step cells, then shows the edited pattern on the [page]. */
    fun applyRowColors(page: Int, palette: RowColors) {
        if (drawable == null) build()
        for (cell in cells) {
            cell.touchY = palette.accentColor(context)
            cell.activePart = palette.textColor(context)
        }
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

    /** Reads each cell's four steps of the edited pattern back from the engine and redraws. */
    fun refresh() {
        val pattern = adapter.currentPattern
        for (cell in cells) {
            for (part in 0 until 4) {
                cell.partFlags.parts[part] = pattern != null && Project.padEnabled(
                    pattern.trackIndex, pattern.slotIndex, cell.partIndex, cell.partRow + part,
                    pattern.project.nativeHandle
                )
            }
        }
        invalidate()
    }
}
