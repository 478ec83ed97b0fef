// Stand-in for an ad SDK's internal error log (renamed by R8): logs to android.util.Log.
package xl

import android.util.Log

object a_2 {
    @JvmStatic
    fun g(error: Throwable) {
        Log.w("SDK", error)
    }
}
