// Stand-in for an ad SDK's error type built from a message and cause: only the members this app calls.
package errors

class AdError(message: String, cause: Throwable?) : Exception(message, cause) {
    companion object {
        @JvmStatic
        fun from(message: String, cause: Throwable?): AdError = AdError(message, cause)
    }
}
