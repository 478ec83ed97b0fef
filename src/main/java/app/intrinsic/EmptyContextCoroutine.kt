package app.intrinsic

import app.lambda.Continuation2
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Not yet started coroutine of a suspend [block] in an empty context: the first resume runs the
 * block with [receiver]; a result that does not suspend completes [completion] at once.
 */
class EmptyContextCoroutine(
    completion: Continuation<Any?>,
    private val receiver: Any?,
    private val block: Function2<*, *, *>,
) : Continuation2(completion) {
    private var started = false

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    @Suppress("UNCHECKED_CAST")
    override fun resumeWith(result: Result<Any?>) {
        if (started) return completion.resumeWith(result)
        started = true
        val value = try {
            result.getOrThrow()
            (block as Function2<Any?, Any?, Any?>).invoke(receiver, this)
        } catch (e: Throwable) {
            return completion.resumeWith(Result.failure(e))
        }
        if (value !== COROUTINE_SUSPENDED) completion.resumeWith(Result.success(value))
    }
}
