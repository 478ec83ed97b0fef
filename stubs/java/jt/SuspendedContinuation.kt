// Stand-in for kotlinx.coroutines' CancellableContinuationImpl as the app's state machines drive it.
package jt

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.Job

/**
 * resumeMode is kept but never read: a resume calls the delegate directly instead of dispatching
 * by mode as kotlinx does.
 */
class SuspendedContinuation<T>(@JvmField val resumeMode: Int, private val delegate: Continuation<T>) : Continuation<T> {
    private val state = AtomicReference<Any?>(Pending)
    private var handler: ((Throwable?) -> Unit)? = null

    override val context: CoroutineContext
        get() = delegate.context

    fun initCancellability() {
        context[Job]?.invokeOnCompletion { cause ->
            if (cause != null && state.compareAndSet(Pending, Cancelled(cause))) {
                handler?.invoke(cause)
            } else if (cause != null && state.compareAndSet(Waiting, Cancelled(cause))) {
                handler?.invoke(cause)
                delegate.resumeWith(Result.failure(cause))
            }
        }
    }

    /**
     * A second call replaces the handler here, where kotlinx throws.
     */
    fun invokeOnCancellation(handler: (Throwable?) -> Unit) {
        this.handler = handler
    }

    /**
     * A resume after a result is already stored is dropped here, where kotlinx throws.
     */
    override fun resumeWith(result: Result<T>) {
        while (true) {
            when (state.get()) {
                Pending -> if (state.compareAndSet(Pending, Done(result))) return
                Waiting -> if (state.compareAndSet(Waiting, Done(result))) {
                    delegate.resumeWith(result)
                    return
                }
                else -> return
            }
        }
    }

    fun getResult(): Any? {
        if (state.compareAndSet(Pending, Waiting)) return COROUTINE_SUSPENDED
        return when (val current = state.get()) {
            is Done -> current.result.getOrThrow()
            is Cancelled -> throw current.cause
            else -> COROUTINE_SUSPENDED
        }
    }

    private object Pending
    private object Waiting
    private class Done(val result: Result<Any?>)
    private class Cancelled(val cause: Throwable)
}
