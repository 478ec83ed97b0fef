package app.extras

import app.modifier.ModifierHolder

/**
 * Modifier helpers for composables.
 */
object Extras {
    /** [modifier] made clickable; [flags] marks which optional arguments were left at default. */
    fun clickable(modifier: ModifierHolder, interactionSource: Any?, onClick: () -> Unit, flags: Int): ModifierHolder =
        modifier.then(Clickable(interactionSource, onClick))

    class Clickable(val interactionSource: Any?, val onClick: () -> Unit) : ModifierHolder
}
