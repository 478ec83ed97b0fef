// Stand-in for ExoPlayer's Assertions.checkState: only the members this app calls.
package checks

object StateChecks {
    @JvmStatic
    fun checkState(expression: Boolean) {
        if (!expression) throw IllegalStateException()
    }
}
