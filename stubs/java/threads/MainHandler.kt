// Stand-in for a library's shared main-thread handler: only the members this app calls.
package threads

import android.os.Handler
import android.os.Looper

object MainHandler {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun mainHandler(): Handler = handler
}
