package com.calnebex.core.components.font

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import app.core2.FontHelper

/**
 * A check box that applies the default app font once, at construction.
 */
open class AppFontCheckBox(context: Context, attrs: AttributeSet? = null) :
    AppCompatCheckBox(context, attrs) {
    init {
        FontHelper.applyDefaultFont(this)
    }
}
