// Stand-in for AndroidX Lifecycle's repeatOnLifecycle observer (renamed by R8): starts the block on the start event, cancels it on the cancel event, finishes on destroy.
package androidx.lifecycle

import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import work.RepeatingBlock

class l0_2(
    private val startEvent: Lifecycle.Event?,
    private val task: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val cancelEvent: Lifecycle.Event?,
    private val cont: CancellableContinuation<Unit>,
    private val mutex: Mutex,
    private val block: RepeatingBlock
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == startEvent) {
            task.element = scope.launch {
                mutex.withLock { coroutineScope { block() } }
            }
            return
        }
        if (event == cancelEvent) {
            task.element?.cancel(null)
            task.element = null
        }
        // This stub resumes only while the continuation is still active, whereas AndroidX's
        // repeatOnLifecycle observer calls resume on ON_DESTROY without that check.
        if (event == Lifecycle.Event.ON_DESTROY && cont.isActive) {
            cont.resume(Unit)
        }
    }
}
