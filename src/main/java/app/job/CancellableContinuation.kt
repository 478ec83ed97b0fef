package app.job

import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Continuation that resumes [delegate] at most once and is resumed with a
 * [CancellationException] when the job of its context is cancelled. [resumeMode] is kept as given.
 */
@Suppress("UNCHECKED_CAST")
class CancellableContinuation(val resumeMode: Int, delegate: Continuation<*>) : Continuation<Any?> {
    private val delegate = delegate as Continuation<Any?>

    // PENDING until resumed; SUSPENDED once getResult() has told the caller to suspend.
    private val state = AtomicReference<Any?>(PENDING)

    private val handle = AtomicReference<DisposableHandle?>(null)

    override val context: CoroutineContext
        get() = delegate.context

    fun initCancellability() {
        val h = context[Job]?.invokeOnCompletion { cause ->
            if (cause != null) resumeWith(Result.failure(CancellationException(cause.message)))
        } ?: return
        handle.set(h)
        val s = state.get()
        if (s !== PENDING && s !== SUSPENDED) disposeHandle()
    }

    private fun disposeHandle() {
        handle.getAndSet(null)?.dispose()
    }

    /** The result if already resumed, else [COROUTINE_SUSPENDED]. */
    fun getResult(): Any? {
        if (state.compareAndSet(PENDING, SUSPENDED)) return COROUTINE_SUSPENDED
        return (state.get() as Result<Any?>).getOrThrow()
    }

    override fun resumeWith(result: Result<Any?>) {
        while (true) {
            when (state.get()) {
                PENDING -> if (state.compareAndSet(PENDING, result)) { disposeHandle(); return }
                SUSPENDED -> if (state.compareAndSet(SUSPENDED, DONE)) { disposeHandle(); return delegate.resumeWith(result) }
                else -> return
            }
        }
    }

    private companion object {
        val PENDING = Any()
        val SUSPENDED = Any()
        val DONE = Any()
    }
}
