/*
 * Sizes a text cell as one part of its grandparent row, using the same part-width and row-height
 * rules as the expanding cell, then scales its text to the new size.
 */
package pattern.cell

import app.layout.LinearGroup
import app.layout.TouchItem
import com.calnebex.zenrotro.components.recycler.editor.PatternRecycler
import kotlin.math.abs
import widgets.TextCell

class PartCell(val partIndex: Int, editor: PatternRecycler) : TextCell(editor), EdgeCell {
    var selected = false
    var focused = false

    override fun updateHovered(v: Boolean) {
        if(selected != v) {
            selected = v
            super.resize(width, height)
        }
    }

    override fun resize(f: Float, f2: Float) {
        // The cell must sit two levels below a LinearGroup whose view is a PatternRecycler, or
        // these casts throw.
        val group = (parent as TouchItem).parent as LinearGroup<*>
        val grandCount = group.children.size
        val recycler = group.view as PatternRecycler
        // Clamped at 0, so rows more than one away still get a height of partWidth / 4.
        val selectWeight = (1 - abs(partIndex / recycler.partRowCount - recycler.selectPart)).coerceAtLeast(0f)
        val divisor = if (grandCount < 8) grandCount.toFloat() else grandCount * 0.625f

        val partWidth = f2 / divisor
        val padding = partWidth / 16f

        val hoverHeight = if (selected) padding else 0f
        val activeHeight = if (focused) padding else 0f

        super.resize(partWidth, hoverHeight + activeHeight + (partWidth / 4 + 3 * partWidth * selectWeight / 4))

        // Weights height three times as much as width, so an 80 by 80 cell gets a text size of
        // about 28.6.
        textSize = (height + height + height + width) / 4f / 2.8f
        paint.textSize = textSize
        paint.getTextBounds(text, 0, text.length, bounds)
    }

    override fun updateFocused(v: Boolean) {
        if (focused != v) {
            focused = v
            super.resize(width, height)
        }
    }
}
