package app.util2

import app.result.FailureResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted

/**
 * Helpers for hand-written suspend state machines.
 */
object CoroutineHelpers {
    /** Throws the exception of a [FailureResult] a coroutine was resumed with; other values pass. */
    fun throwOnFailure(result: Any?) {
        if (result is FailureResult) throw result.exception
    }

    /** The [continuation] wrapped by its dispatcher, so resuming it resumes on that dispatcher. */
    @Suppress("UNCHECKED_CAST")
    fun intercepted(continuation: Continuation<*>): Continuation<Any?> =
        (continuation as Continuation<Any?>).intercepted()
}
