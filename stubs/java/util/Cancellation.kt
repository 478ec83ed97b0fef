// Stand-in for an ad SDK's cancellation helper: cancels a pending job or future.
package util

import java.util.concurrent.Future
import kotlinx.coroutines.Job

object Cancellation {
    @JvmStatic
    fun cancel(job: Any?) {
        when (job) {
            is Job -> job.cancel()
            is Future<*> -> job.cancel(false)
        }
    }
}
