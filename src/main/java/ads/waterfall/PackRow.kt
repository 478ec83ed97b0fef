package ads.waterfall

import android.os.Handler
import android.os.Looper

/** Runs the waterfall's steps on one thread, each after its delay. */
class PackRow(looper: Looper) {
    private val handler = Handler(looper)

    /** False when the task could not be queued, e.g. because the looper has quit. */
    fun schedule(delayMs: Long, task: Runnable): Boolean = handler.postDelayed(task, delayMs)
}
