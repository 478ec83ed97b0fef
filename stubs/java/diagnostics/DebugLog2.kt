// Stand-in for an ad SDK's debug logger: only the members this app calls.
package diagnostics

import android.util.Log

object DebugLog2 {
    @JvmStatic
    fun log(tag: String, format: String, vararg args: Any?) {
        Log.d(tag, String.format(format, *args))
    }
}
