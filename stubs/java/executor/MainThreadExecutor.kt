// Stand-in for Arch components' main thread executor: only the members this app calls.
package executor

import android.os.Handler
import android.os.Looper

class MainThreadExecutor private constructor() {
    private val handler = Handler(Looper.getMainLooper())

    fun post(runnable: Runnable) {
        handler.post(runnable)
    }

    companion object {
        private val instance = MainThreadExecutor()

        @JvmStatic
        fun getInstance(): MainThreadExecutor = instance
    }
}
