// Stand-in for an ad SDK's tagged logger: writes to android.util.Log.
package logging

import android.util.Log

object AdLogger {
    @JvmStatic
    fun log(tag: String, message: String, isError: Boolean, vararg args: Any?) {
        val text = if (args.isEmpty()) message else String.format(message, *args)
        if (isError) Log.e(tag, text) else Log.d(tag, text)
    }
}
