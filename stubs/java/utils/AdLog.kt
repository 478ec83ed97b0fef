// Stand-in for the BidMachine SDK's tagged debug logger: only the members this app calls.
package utils

import android.util.Log

object AdLog {
    /** Logs the text built by [message] under [tag]. */
    @JvmStatic
    fun post(tag: String, message: () -> String) {
        Log.d(tag, message())
    }
}
