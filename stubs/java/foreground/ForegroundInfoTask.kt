// Stand-in for WorkManager's foreground-info task: only the members this app calls.
package foreground

import futures.WorkFuture

class ForegroundInfoTask(val worker: Worker, val future: WorkFuture = WorkFuture()) {
    interface Worker {
        fun getForegroundInfoAsync(): Any?
    }
}
