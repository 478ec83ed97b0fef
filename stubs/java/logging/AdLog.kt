// Stand-in for an ad SDK's debug logger: only the members this app calls.
package logging

import android.util.Log

object AdLog {
    @JvmStatic
    fun debug(message: String) {
        Log.d("AdLog", message)
    }

    @JvmStatic
    fun logException(e: Throwable) {
        Log.w("AdLog", e)
    }
}
