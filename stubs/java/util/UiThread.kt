// Stand-in for an ad SDK's UI-thread poster.
package util

import android.os.Handler
import android.os.Looper

object UiThread {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(task: Runnable) {
        handler.post(task)
    }
}
