// Stand-in for an ad SDK's background task queue: only the members this app calls.
package util

import java.util.concurrent.Executors

object TaskQueue {
    private val executor = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun submit(task: Runnable) {
        executor.execute(task)
    }
}
