package com.calnebex.core.components.font

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import app.core2.FontHelper

/**
 * A button that applies the default app font once, at construction.
 */
open class AppFontButton(context: Context?, attrs: AttributeSet? = null) :
    AppCompatButton(context!!, attrs) {
    init {
        FontHelper.applyDefaultFont(this)
    }
}
