// Stand-in for Compose runtime's internal error reporting.
package runtime

object RuntimeErrors {
    @JvmStatic
    fun report(message: String): Nothing =
        throw IllegalStateException("Compose Runtime internal error. Unexpected or incorrect use of the Compose internal runtime API ($message).")
}
