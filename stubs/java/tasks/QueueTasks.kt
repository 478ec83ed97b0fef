// Stand-in for OkHttp's TaskQueue.execute helper: only the members this app calls.
package tasks

import okhttp3.internal.concurrent.TaskQueue

object QueueTasks {
    @JvmStatic
    fun execute(queue: Any?, name: String, block: () -> Any?) {
        if (queue is TaskQueue) queue.execute(name) { block() } else block()
    }
}
