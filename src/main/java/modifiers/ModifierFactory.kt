package modifiers

import app.modifier.ModifierHolder

/**
 * Builds the modifier a canvas composable lays out: the given modifier followed by an element
 * that draws with the content lambda behind the node.
 */
object ModifierFactory {
    @JvmStatic
    fun create(modifier: ModifierHolder, onDraw: Function1<Any?, Unit>): ModifierHolder =
        modifier.then(DrawBehind(onDraw))

    /** Runs [onDraw] with the draw scope before the node's own content is drawn. */
    class DrawBehind(val onDraw: Function1<Any?, Unit>) : ModifierHolder
}
