// Stand-in for kotlinx.coroutines' StateFlowImpl (renamed by R8): a StateFlow with a Java-style setter.
package mt

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class h1_2 private constructor(private val state: MutableStateFlow<Any?>) : StateFlow<Any?> by state {
    constructor(initialValue: Any?) : this(MutableStateFlow(initialValue))

    fun setValue(value: Any?) {
        state.value = value
    }
}
