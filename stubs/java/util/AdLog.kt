// Stand-in for an ad SDK's logger: only the members this app calls.
package util

import android.util.Log

object AdLog {
    @JvmStatic
    fun debug(message: String) {
        Log.d("AdLog", message)
    }

    @JvmStatic
    fun log(message: String) {
        Log.i("AdLog", message)
    }

    @JvmStatic
    fun logError(throwable: Throwable) {
        Log.e("AdLog", throwable.message, throwable)
    }
}
