// Stand-in for Sentry's logger (obfuscated m2_2): writes to logcat.
package io.sentry

import android.util.Log

class m2_2 {
    fun d(level: h5_2, throwable: Throwable?, message: String, vararg args: Any?) {
        Log.println(if (level >= h5_2.ERROR) Log.ERROR else Log.INFO, "Sentry", String.format(message, *args) + (throwable?.let { ": $it" } ?: ""))
    }
}
