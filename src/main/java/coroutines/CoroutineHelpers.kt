package coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

/** Coroutine helpers shared by the app's view and request code. */
object CoroutineHelpers {
    /** Suspends just long enough to let other coroutines run (and to notice cancellation). */
    @JvmStatic
    suspend fun suspendBriefly() {
        yield()
    }

    /**
     * Launches [block], a compiled suspend lambda taking (scope, continuation), in [scope]. Bit 1
     * of [defaults] means [context] was left out, bit 2 that [start] was.
     */
    @JvmStatic
    fun launchWithDefaults(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: Function2<Any?, Any?, Any?>,
        defaults: Int,
    ): JobHandle {
        val launchContext = if (defaults and 1 != 0 || context == null) EmptyCoroutineContext else context
        val launchStart = if (defaults and 2 != 0 || start == null) CoroutineStart.DEFAULT else start
        @Suppress("UNCHECKED_CAST")
        return scope.launch(launchContext, launchStart, block as suspend CoroutineScope.() -> Unit)
    }
}
