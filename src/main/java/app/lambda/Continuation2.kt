package app.lambda

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor

/**
 * Continuation handed to a suspend block; resuming it completes [completion].
 */
abstract class Continuation2(val completion: Continuation<Any?>) : Continuation<Any?>, SuspendContinuation {
    private var intercepted: Continuation<*>? = null

    override fun resumeWith(result: Result<Any?>) = completion.resumeWith(result)

    override fun intercepted(): Continuation<*> =
        intercepted ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this)
            .also { intercepted = it }

    /** Builds a fresh coroutine of this block for [receiver], completing into [completion]. */
    open fun create(receiver: Continuation<Any?>, completion: Continuation<Any?>): Continuation<*> =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")
}
