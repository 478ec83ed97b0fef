// Stand-in for ExoPlayer's Assertions and Log utilities: only the members this app calls.
package media

import android.util.Log

object MediaUtil {
    @JvmStatic
    fun checkArgument(expression: Boolean) {
        require(expression)
    }

    @JvmStatic
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun error(tag: String, message: String) {
        Log.e(tag, message)
    }
}
