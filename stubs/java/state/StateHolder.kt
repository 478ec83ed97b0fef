// Stand-in for the Appodeal SDK's service registry: the set of services started so far.
package state

import kotlinx.coroutines.flow.MutableStateFlow

class StateHolder {
    @JvmField
    val state: MutableStateFlow<Set<Any?>> = MutableStateFlow(emptySet())
}
