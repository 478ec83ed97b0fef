// Stand-in for ExoPlayer's Log utility: only the members this app calls.
package playerlog

import android.util.Log

object PlayerLog {
    @JvmStatic
    fun error(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }
}
