// Stand-in for an ad SDK's logger: only the members this app calls.
package utils

import android.util.Log

object Logger {
    @JvmStatic
    fun log(throwable: Throwable) {
        Log.w("Logger", throwable.message, throwable)
    }
}
