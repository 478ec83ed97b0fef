package actions

/**
 * An action that is switched on or off by a flag.
 */
fun interface ToggleAction {
    fun execute(flag: Boolean)
}
