// Stand-in for a library's debug logger (renamed by R8): formatted messages to android.util.Log.
package l9

import android.util.Log

object i {
    @JvmField
    val a = Logger()

    @JvmStatic
    fun a(format: String, vararg args: Any?) {
        Log.d("Utils", String.format(format, *args))
    }

    class Logger {
        fun d(tag: String, format: String, priority: Int, vararg args: Any?) {
            Log.println(priority, tag, String.format(format, *args))
        }
    }
}
