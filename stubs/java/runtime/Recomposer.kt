// Stand-in for Compose runtime's Recomposer shutdown state: only the members this app calls.
package runtime

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * updateState with a null expected state overwrites unconditionally; otherwise it compare-and-sets
 * the flow.
 */
open class Recomposer {
    class StateCell(initial: RecomposerState) {
        private val flow = MutableStateFlow(initial)

        val value: RecomposerState
            get() = flow.value

        fun updateState(expected: RecomposerState?, newState: RecomposerState): Boolean =
            if (expected == null) { flow.value = newState; true } else flow.compareAndSet(expected, newState)
    }

    @JvmField
    val stateLock = Any()

    @JvmField
    var runnerJob: Job? = null

    @JvmField
    val state = StateCell(RecomposerState.Inactive)

    @JvmField
    var workContinuation: Any? = null

    @JvmField
    var closeCause: Throwable? = null
}
