// Stand-in for an ad SDK's background logger and task poster: only the members this app calls.
package core

import android.util.Log
import java.util.concurrent.Executors

object AdLog {
    private val executor = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun post(task: Runnable) {
        executor.execute(task)
    }

    /** Log messages built later: the message is made and logged on the logger's thread. */
    @JvmStatic
    fun post(message: () -> String) {
        executor.execute { Log.d("AdLog", message()) }
    }

    @JvmStatic
    fun error(throwable: Throwable) {
        Log.e("AdLog", throwable.message, throwable)
    }
}
