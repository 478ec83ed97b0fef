/*
 * Builds an Icon from the arguments inside a replaceable group and stores it as the group's
 * remembered value.
 */
package app.icons

import app.modifier.ModifierHolder
import app.runtime.Composer
import app.runtime.Composers

/**
 * Icon composable: remembers one [Icon] node holding what to draw.
 */
object IconViews {
    fun icon(painter: Any?, contentDescription: String?, modifier: ModifierHolder, tint: Long, composer: Composer, changed: Int) {
        composer.startReplaceableGroup(ICON_GROUP)
        val icon = Icon(painter, contentDescription, modifier, tint)
        val remembered = composer.rememberedValue()
        // The slot is written when it still holds Composers.EMPTY or when the stored Icon differs;
        // as a data class, Icon compares all four arguments.
        if (remembered === Composers.EMPTY || remembered != icon) composer.updateRememberedValue(icon)
        composer.endGroup(false)
    }

    data class Icon(val painter: Any?, val contentDescription: String?, val modifier: ModifierHolder, val tint: Long)

    private const val ICON_GROUP = -1556014406
}
