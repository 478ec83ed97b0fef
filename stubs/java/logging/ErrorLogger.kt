// Stand-in for an ad SDK's error logger: only the members this app calls.
package logging

import android.util.Log

object ErrorLogger {
    @JvmStatic
    fun log(throwable: Throwable) {
        Log.e("ErrorLogger", throwable.message, throwable)
    }
}
