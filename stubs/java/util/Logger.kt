// Stand-in for ExoPlayer's Log wrapper: only the members this app calls.
package util

import android.util.Log

object Logger {
    @JvmStatic
    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }
}
