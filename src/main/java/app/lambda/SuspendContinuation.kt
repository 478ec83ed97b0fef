package app.lambda

import kotlin.coroutines.Continuation

/**
 * A continuation that can be wrapped by its context's interceptor before resuming.
 */
interface SuspendContinuation {
    fun intercepted(): Continuation<*>
}
