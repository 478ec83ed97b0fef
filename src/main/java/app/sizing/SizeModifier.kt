package app.sizing

import app.modifier.ModifierHolder

/**
 * Size bounds in dp; when [enforceIncoming] is false the parent's constraints may override them.
 */
class SizeModifier(
    val minWidth: Float,
    val minHeight: Float,
    val maxWidth: Float,
    val maxHeight: Float,
    val enforceIncoming: Boolean,
) : ModifierHolder
