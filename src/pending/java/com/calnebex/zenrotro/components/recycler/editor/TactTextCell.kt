/*
 * Divides the offered width by 1.15, takes an eighteenth of the height and sets the text to
 * two-thirds of that height. changeColor switches between white and the given colour.
 */
package com.calnebex.zenrotro.components.recycler.editor

import android.graphics.Color
import com.calnebex.core.components.internal.IInternalDrawable
import com.calnebex.zenrotro.components.recycler.TextCell

class TactTextCell(parentDrawable: IInternalDrawable) : TextCell(parentDrawable.parentView) {

    fun changeColor(color: Int) {
        textColor = if (textColor != Color.WHITE) Color.WHITE else color
    }

    override fun onSize(width: Float, height: Float) {
        super.onSize(width / 1.15f, height / 18f)
        this.textSize = this.height / 1.5f
    }

}
