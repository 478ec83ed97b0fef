// Stand-in for a library's stack-trace-to-text helper: only the members this app calls.
package errors

import android.util.Log

object StackTraces {
    @JvmStatic
    fun asText(throwable: Throwable): String = Log.getStackTraceString(throwable)
}
