// Stand-in for the IAB VAST player's logger: only the members this app calls.
package vastlog

import android.util.Log

object VastLogger {
    @JvmStatic
    fun error(tag: String?, message: String) {
        Log.e(tag ?: "VastLogger", message)
    }

    @JvmStatic
    fun debug(tag: String?, format: String, vararg args: Any?) {
        Log.d(tag ?: "VastLogger", String.format(format, *args))
    }
}
