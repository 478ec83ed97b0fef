// Stand-in for the ad SDK's internal click reporter: only the members this app calls.
package analytics

import android.util.Log

object ClickReporter {

    @JvmStatic
    fun report(manager: Any?) {
        Log.d("ClickReporter", "click reported to $manager")
    }
}
