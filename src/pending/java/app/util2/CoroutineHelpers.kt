package app.util2

import app.result.FailureResult

/**
 * Helpers for hand-written suspend state machines.
 */
object CoroutineHelpers {
    /** Throws the exception of a [FailureResult] a coroutine was resumed with; other values pass. */
    fun throwOnFailure(result: Any?) {
        if (result is FailureResult) throw result.exception
    }
}
