// Stand-in for the Appodeal consent SDK's ConsentManagerError.
package com.appodeal.consent

open class ConsentManagerError(message: String?) : Exception(message) {
    /** Any other failure, keeping its message and cause. */
    class InternalError(message: String?, cause: Throwable?) : ConsentManagerError(message) {
        init {
            if (cause != null) initCause(cause)
        }
    }
}
