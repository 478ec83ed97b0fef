// Stand-in for an obfuscated Appodeal SDK main-thread holder (com.appodeal.ads.i3): only the handler this app uses.
package com.appodeal.ads

import android.os.Handler
import android.os.Looper

object i3 {
    @JvmField
    val a: Handler = Handler(Looper.getMainLooper())
}
