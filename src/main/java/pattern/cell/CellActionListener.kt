/*
 * Handles touches on a part cell: slot 0 passes the touch to the recycler, and other slots widen
 * the cell to four part widths with an animation while scrolling is locked at the start.
 */
package pattern.cell

import android.animation.ValueAnimator
import app.layout.TouchItem
import com.calnebex.zenrotro.components.recycler.editor.PatternRecycler

class CellActionListener(val recycler: PatternRecycler, val cell: ExpandingPartCell, val index: Int) : (TouchItem) -> Unit {
    override fun invoke(touch: TouchItem) {
        when (index) {
            0 -> recycler.onCellTouched(cell, touch)
            else -> { // Expands the cell when its part row is the selected one
                // A pending ignore flag swallows one touch and is cleared instead of expanding.
                if (!recycler.ignoreTouch) {
                    // Only the cell whose row (integer partIndex / partRowCount) equals the
                    // truncated selected row can expand, and only while no cell is expanded.
                    if (recycler.expandedCell == null && cell.editor.selectPart.toInt() == cell.partIndex / cell.editor.partRowCount) {
                        // Set first, since onExpandUpdate cancels its animation on any frame where
                        // expanding is false.
                        cell.expanding = true
                        cell.editor.expandedCell?.takeIf { it != cell }?.expand()
                        cell.editor.expandedCell = cell
                        cell.animating = true

                        ValueAnimator.ofFloat(cell.width, cell.leftInset + cell.rightInset + cell.partWidth * 4).apply {
                            duration = cell.animDuration
                            addUpdateListener(CellAnimUpdater(cell, 0))
                            addListener(cell.animListener)
                            start()
                        }
                        recycler.scrollParams.locked = true
                        recycler.scrollParams.moveTo(0f)
                        recycler.performHapticFeedback(3)
                    }
                } else {
                    recycler.ignoreTouch = false
                }
            }
        }
    }
}
