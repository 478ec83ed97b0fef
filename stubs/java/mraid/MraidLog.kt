// Stand-in for the MRAID library's logger: only the members this app calls.
package mraid

import android.util.Log

object MraidLog {
    @JvmStatic
    fun log(tag: String, format: String, vararg args: Any?) {
        Log.d(tag, String.format(format, *args))
    }
}
