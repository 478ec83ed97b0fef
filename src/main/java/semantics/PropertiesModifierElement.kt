package semantics

import app.modifier.ModifierHolder

/**
 * A modifier element that adds the semantics [properties] set to a composable; [kind] is the
 * merged class's case (3: semantics appended to the node, merging descendants when
 * [mergeDescendants]).
 */
class PropertiesModifierElement(
    val kind: Int,
    val properties: Function1<Any?, Unit>,
    val mergeDescendants: Boolean,
) : ModifierHolder
