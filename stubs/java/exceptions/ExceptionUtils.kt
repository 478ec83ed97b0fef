// Stand-in for OkHttp's exception helper: only the members this app calls.
package exceptions

object ExceptionUtils {
    @JvmStatic
    fun addSuppressed(exception: Throwable, suppressed: Throwable) {
        exception.addSuppressed(suppressed)
    }
}
