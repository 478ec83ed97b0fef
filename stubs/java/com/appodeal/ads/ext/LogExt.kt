// Stand-in for the Appodeal ad SDK's internal log function (com.appodeal.ads.ext.logInternal).
package com.appodeal.ads.ext

import android.util.Log

fun logInternal(tag: String, message: String?) {
    Log.d(tag, message ?: "")
}
