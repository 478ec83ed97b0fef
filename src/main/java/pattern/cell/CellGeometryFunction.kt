/*
 * Wraps an ExpandingPartCell as a parameterless function whose id picks the value it returns. Most
 * ids give a blendColor result, while ids 1 to 3 give a row step or an ancestor view.
 */
package pattern.cell

import android.graphics.Color
import app.layout.LinearGroup
import app.layout.TouchItem
import app.math.lerp
import com.calnebex.zenrotro.components.recycler.editor.PatternRecycler
import com.calnebex.zenrotro.ext.Project

class CellGeometryFunction(val cell: ExpandingPartCell, val id: Int) : Function0<Any> {
    override fun invoke(): Any = when (id){
        0 -> cell.run {
            // Ids 0 and 6 share this scale, which is 0 while easeEnabled and otherwise follows
            // selectWeight. They differ only in blending toward white or toward activePart.
            blendColor(scaleForExpanded(easeForSelect(if (easeEnabled) 0f else lerp(0f, growFactor, selectWeight))), primaryColor, Color.WHITE)
        }
        1 ->
            cell.run { partRow / Project.clockSteps }
        2 ->
            cell.run { (parent as TouchItem).parent as LinearGroup }
        // Reads lazyParentGroup's value, so the group's view must be a PatternRecycler or the cast
        // throws.
        3 -> (cell.lazyParentGroup.value as LinearGroup).view as PatternRecycler
        4 -> cell.run {
            val flashColorMix = blendColor(flashLevel, secondaryColor, touchX)
            val growMul = easeForSelect(growFactor)
            val scaleByExpanded = editor.run {
                // With no expanded cell the scale stays 1. When this cell is the expanded one, the
                // scale shrinks as it expands; for example, an expansion of 0.25 gives 0.75.
                expandedCell?.run { if (this == cell ) 1f - cell.expansion else lerp(1f, cell.shrinkFactor,expansion) } ?: 1f
            }
            blendColor(growMul * scaleByExpanded, primaryColor, flashColorMix)
        }
        5 -> cell.run {
            blendColor(scaleForExpanded(easeForSelect(growFactor)), primaryColor, blendColor(flashLevel, touchY, dragPart))
        }
        6 -> cell.run {
            blendColor(scaleForExpanded(easeForSelect(if (easeEnabled) 0f else lerp(0f, growFactor, selectWeight))), primaryColor, activePart)
        }
        7 -> cell.run { blendColor(expansion, secondaryColor, activePart) }
        else -> cell.run { blendColor(expansion, touchY, activePart) }
    }
}
