package colors

import android.content.Context

/**
 * Colour set of one pack row type (Beat, Bass, ...), as colour resource ids: the main colour and
 * its light and dark shades. A type without shades uses the main colour for them.
 */
class RowColors(
    private val mainColorRes: Int,
    private val lightColorRes: Int?,
    private val darkColorRes: Int?,
    val name: String
) : app.theme.RowColors {

    fun mainColor(context: Context): Int = context.getColor(mainColorRes)

    /** The colour a row of this type is drawn with. */
    fun resolveColor(context: Context): Int = mainColor(context)

    fun lightColor(context: Context): Int = context.getColor(lightColorRes ?: mainColorRes)

    fun darkColor(context: Context): Int = context.getColor(darkColorRes ?: mainColorRes)

    /** Text drawn over the main colour. */
    override fun textColor(context: Context): Int = darkColor(context)

    /** Ripples and highlights. */
    override fun accentColor(context: Context): Int = lightColor(context)

    fun strokeColor(context: Context): Int = mainColor(context)

    fun backgroundColor(context: Context): Int = darkColor(context)
}
