// Stand-in for the Appodeal ad SDK's Log utility: logs errors with android.util.Log.
package com.appodeal.ads.utils

object Log {
    @JvmStatic
    fun log(throwable: Throwable?) {
        android.util.Log.w("Appodeal", throwable)
    }

    @JvmStatic
    fun debug(key: String, event: String, message: String) {
        android.util.Log.d("Appodeal", "[$key] $event: $message")
    }

    @JvmStatic
    fun log(key: String, event: String, message: String) {
        android.util.Log.d("Appodeal", "[$key] $event: $message")
    }
}
