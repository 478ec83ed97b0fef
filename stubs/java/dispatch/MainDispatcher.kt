// Stand-in for an ad SDK's main-thread dispatcher: runs tasks on the main looper.
package dispatch

import android.os.Handler
import android.os.Looper

object MainDispatcher {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(task: Runnable) {
        handler.post(task)
    }
}
