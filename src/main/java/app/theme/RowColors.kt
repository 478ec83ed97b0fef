package app.theme

import android.content.Context

/**
 * Colours of a themed row: the text colour and the accent used for ripples and disabled text.
 */
interface RowColors {
    fun textColor(context: Context): Int

    fun accentColor(context: Context): Int
}
