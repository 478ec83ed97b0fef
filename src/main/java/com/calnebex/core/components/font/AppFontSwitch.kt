/*
 * SwitchCompat that passes itself to FontHelper.applyDefaultFont once, during construction.
 */
package com.calnebex.core.components.font

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import app.core2.FontHelper

open class AppFontSwitch(context: Context, attrs: AttributeSet?) :
    SwitchCompat(context, attrs) {
    init {
        FontHelper.applyDefaultFont(this)
    }
}
