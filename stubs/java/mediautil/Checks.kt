// Stand-in for ExoPlayer's Assertions: only the members this app calls.
package mediautil

object Checks {
    @JvmStatic
    fun checkState(expression: Boolean) {
        check(expression)
    }

    @JvmStatic
    fun verify(expression: Boolean) {
        check(expression)
    }
}
