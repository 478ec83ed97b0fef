package com.calnebex.core.components.font

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.core2.FontHelper

/**
 * A text view that applies the default app font once, at construction.
 */
open class AppFontTextView(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    init {
        FontHelper.applyDefaultFont(this)
    }
}
