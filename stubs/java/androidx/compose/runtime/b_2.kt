// Stand-in for Compose runtime's snapshot-state helpers (R8-merged): only the members this app calls.
package androidx.compose.runtime

import kotlinx.coroutines.flow.StateFlow

object b_2 {
    /** collectAsState: the flow's current value, read through value. */
    @JvmStatic
    fun <T> a(flow: StateFlow<T>, composer: Any?): StateFlow<T> = flow
}
