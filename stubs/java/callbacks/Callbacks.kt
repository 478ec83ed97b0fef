// Stand-in for an SDK's callback dispatcher: only the members this app calls.
package callbacks

import android.util.Log

object Callbacks {
    @JvmStatic
    fun dispatch(callback: ResultCallback, result: Any?) {
        Log.d("Callbacks", "result for $callback: $result")
    }
}
