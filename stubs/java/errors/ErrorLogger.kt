// Stand-in for the Appodeal SDK's internal error logger: only the members this app calls.
package errors

import android.util.Log

object ErrorLogger {
    @JvmStatic
    fun log(error: Throwable) {
        Log.w("ErrorLogger", error)
    }
}
