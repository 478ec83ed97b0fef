/*
 * Singleton function with no arguments that always returns null.
 */
package ui.focus

object NullFunction : () -> Any? {
    override fun invoke() = null
}
