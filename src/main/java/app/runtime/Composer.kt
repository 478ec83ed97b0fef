package app.runtime

/**
 * The composition a composable function writes its groups and remembered values into.
 */
interface Composer {
    fun startRestartGroup(key: Int): Composer

    /** Null when the group read no state and so never needs to be recomposed on its own. */
    fun endRestartGroup(): RestartScope?

    fun startReplaceableGroup(key: Int)

    fun endGroup(isNode: Boolean)

    /** True when [value] differs from the one stored at this slot in the last composition. */
    fun changed(value: Any?): Boolean

    fun isSkipping(): Boolean

    fun skipToGroupEnd()

    /** The value remembered at this slot, or [Composers.EMPTY]. */
    fun rememberedValue(): Any?

    fun updateRememberedValue(value: Any?)

    interface RestartScope {
        /** Called with (composer, changed) to recompose the group. */
        var block: ((Any?, Any?) -> Any?)?
    }
}
