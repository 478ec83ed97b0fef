package com.facebook.appevents

import android.content.Context
import android.graphics.Typeface
import fonts.FontWeightValue

/**
 * The app's own helpers that R8 moved into this package: the screen size in pixels, the Typeface style of a font weight.
 */
object m_2 {
    @JvmStatic
    fun w(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun u(context: Context): Int = context.resources.displayMetrics.heightPixels

    /**
     * The Typeface style for a font weight and style (1 italic): weights of 600 and more are
     * bold.
     */
    @JvmStatic
    fun t(weight: FontWeightValue, style: Int): Int {
        val bold = weight.weight >= 600
        val italic = style == 1
        return when {
            bold && italic -> Typeface.BOLD_ITALIC
            bold -> Typeface.BOLD
            italic -> Typeface.ITALIC
            else -> Typeface.NORMAL
        }
    }
}
