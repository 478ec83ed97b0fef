// Stand-in for Compose runtime's Recomposer close state: only the members this app calls.
package runtime

import kotlinx.coroutines.flow.MutableStateFlow

open class RuntimeController {
    class StateCell(initial: RuntimeState) {
        private val flow = MutableStateFlow(initial)

        val value: RuntimeState
            get() = flow.value

        fun update(expected: RuntimeState?, newState: RuntimeState): Boolean =
            if (expected == null) { flow.value = newState; true } else flow.compareAndSet(expected, newState)
    }

    @JvmField
    val stateLock = Any()

    @JvmField
    var closeCause: Throwable? = null

    @JvmField
    val stateFlow = StateCell(RuntimeState.Inactive)
}
