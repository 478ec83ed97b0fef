// Stand-in for a library's error recorder: only the members this app calls.
package logging

import android.util.Log

object ErrorLog {
    @JvmStatic
    fun record(throwable: Throwable) {
        Log.e("ErrorLog", throwable.message, throwable)
    }
}
