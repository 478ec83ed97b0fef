// Stand-in for the Facebook SDK's ANR/process error checker: only the members this app calls.
package process

import android.app.ActivityManager
import android.util.Log

object ProcessErrorChecker {
    @JvmStatic
    fun check(activityManager: ActivityManager) {
        activityManager.processesInErrorState?.forEach { Log.w("ProcessErrorChecker", it.shortMsg ?: "") }
    }
}
