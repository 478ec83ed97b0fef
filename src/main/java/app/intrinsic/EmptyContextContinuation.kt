/*
 * Continuation2 whose context is always empty, so intercepted() finds no interceptor and returns
 * the continuation itself.
 */
package app.intrinsic

import app.lambda.Continuation2
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * [Continuation2] for a completion whose context is empty.
 */
@Suppress("UNCHECKED_CAST")
class EmptyContextContinuation(completion: Continuation<*>) : Continuation2(completion as Continuation<Any?>) {
    override val context: CoroutineContext
        get() = EmptyCoroutineContext
}
