package com.calnebex.zenrotro.components.buttons

import android.content.Context
import android.util.AttributeSet
import states.CopyPasteState
import app.ui.tip.CyclingEnumButton

/**
 * COPY is the state this button reports through getDefaultValue.
 */
class CopyPasteButton(context: Context, attrs: AttributeSet?) :
    CyclingEnumButton<CopyPasteState>(context, attrs) {

    private val defaultValue = CopyPasteState.COPY

    override fun getDefaultValue() = defaultValue

    /**
     * The sheet sets the state for the pattern shown (updateActionButtons), and a click does what
     * the state shows, so a click does not move it on.
     */
    override fun selectNext() {}

}
