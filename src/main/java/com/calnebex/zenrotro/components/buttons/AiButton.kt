package com.calnebex.zenrotro.components.buttons

import android.content.Context
import android.util.AttributeSet
import states.AiButtonState
import app.ui.tip.CyclingEnumButton

/**
 * AI is the state this button reports through getDefaultValue.
 */
class AiButton(context: Context, attrs: AttributeSet?) : CyclingEnumButton<AiButtonState>(context, attrs) {

    private val defaultValue = AiButtonState.AI

    override fun getDefaultValue() = defaultValue

    /**
     * The sheet sets the state for the pattern shown (updateActionButtons), and a click does what
     * the state shows, so a click does not move it on.
     */
    override fun selectNext() {}

}
