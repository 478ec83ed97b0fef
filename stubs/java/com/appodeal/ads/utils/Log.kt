// Stand-in for the Appodeal ad SDK's Log utility: logs errors with android.util.Log.
package com.appodeal.ads.utils

object Log {
    @JvmStatic
    fun log(throwable: Throwable?) {
        android.util.Log.w("Appodeal", throwable)
    }
}
