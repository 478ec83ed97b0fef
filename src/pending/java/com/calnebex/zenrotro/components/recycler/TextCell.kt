/*
 * Draws one line of text centred in its bounds with an anti-aliased Paint set to a fixed typeface.
 * Setting text or textSize re-measures the string into textBounds, and onDraw places the text from
 * those bounds. Both values must go through their setters for the centring to stay correct.
 */
package com.calnebex.zenrotro.components.recycler

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect

import com.calnebex.core.components.internal.InternalDrawable
import com.calnebex.core.components.internal.InternalView
import com.calnebex.zenrotro.ZenroTro

abstract class TextCell(
        parentView: InternalView
) : InternalDrawable(parentView) {

    val textBounds = Rect()

    var textColor = Color.WHITE
        set(value) {
            field = value
            paint.color = field
        }

    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = textColor
    }

    var text = ""
        set(value) {
            field = value
            paint.getTextBounds(
                    value,
                    0,
                    value.length,
                    textBounds
            )
        }

    var textSize = 12f
        set(value) {
            field = value
            paint.textSize = field
            // The bounds depend on the paint size, so the current text is measured again at the
            // new size.
            paint.getTextBounds(
                    text,
                    0,
                    text.length,
                    textBounds
            )
        }

    init {
        paint.typeface = ZenroTro.nunitoBlack
    }

    /**
     * The x position and baseline put the centre of the measured box at the centre of the cell.
     * For example, a width of 100 and a bounds width of 40 give x = 30.
     */
    override fun onDraw(canvas: Canvas) {
        canvas.drawText(
                text,
                (width - textBounds.width()) / 2f,
                (height + textBounds.height()) / 2f,
                paint
        )
    }

}
