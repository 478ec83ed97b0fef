// Stand-in for Compose runtime's snapshot-state helpers (R8-merged): only the members this app calls.
package androidx.compose.runtime

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow

object b_2 {
    /** collectAsState: the flow's current value, read through value. */
    @JvmStatic
    fun <T> a(flow: StateFlow<T>, composer: Any?): StateFlow<T> = flow

    /** snapshotFlow: without snapshots, the block's value once. */
    @JvmStatic
    fun f(block: () -> Any?): Flow<Any?> = flow { emit(block()) }

    /** mutableStateOf: a plain observable holder of the value. */
    @JvmStatic
    fun d(value: Any?): MutableStateFlow<Any?> = MutableStateFlow(value)
}
