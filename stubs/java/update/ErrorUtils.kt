// Stand-in for Kotlin's addSuppressed helper: only the members this app calls.
package update

object ErrorUtils {
    @JvmStatic
    fun addSuppressed(target: Throwable, suppressed: Throwable) = target.addSuppressed(suppressed)
}
