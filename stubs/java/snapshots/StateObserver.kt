// Stand-in for Compose runtime's SnapshotStateObserver change queue: only the members this app calls.
package snapshots

import java.util.concurrent.atomic.AtomicReference

open class StateObserver(@JvmField val onChangedExecutor: Any?) {
    @JvmField
    val pendingChanges = AtomicReference<Any?>(null)

    // Takes the queued change sets; true when there was something to apply.
    open fun drainChanges(): Boolean = pendingChanges.getAndSet(null) != null
}
