/*
 * Renders a text cell in gray that turns white while highlighted; a cell marked default draws a
 * short underline that is hidden while highlighted. onSize hands the parent a ninth of the width
 * (a thirteenth when isTablet) and scales the stroke and text to the height.
 */
package com.calnebex.zenrotro.components

import android.graphics.Canvas
import android.graphics.Color
import com.calnebex.core.components.internal.IInternalDrawable
import com.calnebex.zenrotro.components.recycler.TextCell

class SpeedTextCell(parentDrawable: IInternalDrawable) : TextCell(parentDrawable.parentView) {

    private var defaultColor = Color.parseColor("#91909a")

    private var isDefault = false

    private var isTablet = false

    init {
        setTextColor(defaultColor)
    }

    fun highlight() {
        setTextColor(Color.WHITE)
    }

    fun resetHighlight() {
        setTextColor(defaultColor)
    }

    fun setDefault() {
        isDefault = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Comparing against defaultColor hides the underline while highlight() has made the text
        // white.
        if (isDefault && textColor == defaultColor)
            canvas.drawLine(width * 0.25f, height * 0.9f, width * 0.75f, height * 0.9f, paint)
    }

    override fun onSize(width: Float, height: Float) {
        super.onSize(width / (if (isTablet) 13.0f else 9.0f), height)
        paint.strokeWidth = (height / 20.0f)
        textSize = height / 2.0f
    }
}
