/*
 * Holds suspend callbacks that take a CoroutineScope and a value. dispatchSuspend runs them in
 * turn in the caller's coroutine, over a snapshot copy of the set.
 */
package listeners

import java.util.ConcurrentModificationException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class SuspendListenerSet() : HashSet<suspend (CoroutineScope, Any?) -> Unit>() {

    // Each listener runs once and is removed after it completes without error
    suspend fun dispatchSuspend(scope: CoroutineScope, value: Any?) {
        try {
            for (listener in HashSet(this)) {
                try {
                    listener.invoke(scope, value)
                    remove(listener)
                } catch (e: Exception) {
                    // Cancellation is rethrown, which skips the remaining listeners; other
                    // exceptions are only printed.
                    if (e is CancellationException) throw e
                    e.printStackTrace()
                }
            }
        } catch (e: ConcurrentModificationException) {
            // Only the snapshot copy can reach this catch, so every listener is dropped, including
            // ones that never ran.
            clear()
        }
    }

}
