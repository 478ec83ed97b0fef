package app.intrinsic

import app.lambda.Continuation2
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * [Continuation2] that keeps the completion's context.
 */
@Suppress("UNCHECKED_CAST")
class ContextContinuation(completion: Continuation<*>, override val context: CoroutineContext) :
    Continuation2(completion as Continuation<Any?>)
