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

}
