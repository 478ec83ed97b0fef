/*
 * A CyclingEnumButton over PlayState that starts at STOPPED and keeps the base class's click
 * cycling, since it does not override selectNext.
 */
package com.calnebex.zenrotro.components.buttons

import android.content.Context
import android.util.AttributeSet
import states.PlayState
import app.ui.tip.CyclingEnumButton

class PlayableButton(context: Context, attrs: AttributeSet?) :
    CyclingEnumButton<PlayState>(context, attrs) {

    private val defaultValue = PlayState.STOPPED

    override fun getDefaultValue() = defaultValue

}
