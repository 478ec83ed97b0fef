/*
 * Runs a suspend block with its receiver on the first resume, under the given context. A result
 * that does not suspend completes the completion at once, and later resumes pass straight to the
 * completion.
 */
package app.intrinsic

import app.lambda.Continuation2
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Like [EmptyContextCoroutine], for a completion with its own [context].
 */
class ContextCoroutine(
    completion: Continuation<Any?>,
    override val context: CoroutineContext,
    private val block: Function2<*, *, *>,
    private val receiver: Any?,
) : Continuation2(completion) {
    private var started = false

    @Suppress("UNCHECKED_CAST")
    override fun resumeWith(result: Result<Any?>) {
        if (started) return completion.resumeWith(result)
        started = true
        val value = try {
            result.getOrThrow()
            (block as Function2<Any?, Any?, Any?>).invoke(receiver, this)
        } catch (e: Throwable) {
            // A failed incoming result, rethrown by getOrThrow, or an exception from the block
            // fails the completion instead.
            return completion.resumeWith(Result.failure(e))
        }
        // When suspended, the block later resumes this continuation itself, which takes the
        // started branch above.
        if (value !== COROUTINE_SUSPENDED) completion.resumeWith(Result.success(value))
    }
}
