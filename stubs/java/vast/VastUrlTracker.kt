// Stand-in for the VAST player's tracking-URL pinger (sends nothing): only the members this app calls.
package vast

import android.util.Log

object VastUrlTracker {
    @JvmStatic
    fun track(urls: List<*>?, macros: Any?) {
        urls?.forEach { Log.d("VastUrlTracker", "track $it") }
    }
}
