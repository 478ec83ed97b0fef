// Stand-in for WorkManager's SerialExecutor: only the members this app calls.
package serial

import java.util.ArrayDeque
import java.util.concurrent.Executor

class SerialTaskExecutor(private val executor: Executor) {
    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    @Synchronized
    fun scheduleNext() {
        active = tasks.poll()
        active?.let { executor.execute(it) }
    }
}
