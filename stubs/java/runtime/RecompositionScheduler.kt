// Stand-in for Compose runtime's Recomposer snapshot-change intake: only the members this app calls.
package runtime

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.MutableStateFlow

open class RecompositionScheduler {
    @JvmField
    val stateLock = Any()

    @JvmField
    val stateFlow = MutableStateFlow(SchedulerState.Inactive)

    @JvmField
    val changedStates = LinkedHashSet<Any?>()

    @JvmField
    var workContinuation: Continuation<Unit>? = null

    // Hands out the waiting work continuation, once.
    open fun takePendingWork(): Continuation<Unit>? {
        val pending = workContinuation
        workContinuation = null
        return pending
    }
}
