// Stand-in for the VAST player's logger: only the members this app calls.
package vast

import android.util.Log

object VastLog {
    @JvmField
    val logger = Logger()

    @JvmStatic
    fun debug(tag: String?, format: String, vararg args: Any?) {
        Log.d(tag ?: "VastLog", String.format(format, *args))
    }

    @JvmStatic
    fun warning(tag: String?, format: String, vararg args: Any?) {
        Log.w(tag ?: "VastLog", String.format(format, *args))
    }

    @JvmStatic
    fun error(tag: String?, message: String) {
        Log.e(tag ?: "VastLog", message)
    }

    class Logger {
        fun error(tag: String?, throwable: Throwable) {
            Log.e(tag ?: "VastLog", throwable.toString(), throwable)
        }
    }
}
