// Stand-in for AndroidX core's Preconditions: only the members this app calls.
package checks

object Preconditions {
    @JvmStatic
    fun <T> checkNotNull(value: T?, message: Any): T {
        if (value == null) {
            throw NullPointerException(message.toString())
        }
        return value
    }
}
