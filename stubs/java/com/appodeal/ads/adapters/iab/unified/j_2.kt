// Stand-in for the Appodeal IAB adapter's obfuscated MRAID loader task (com.appodeal.ads.adapters.iab.unified.j_2): its handler and run.
package com.appodeal.ads.adapters.iab.unified

import android.os.Handler
import android.os.Looper

open class j_2 : Runnable {
    @JvmField
    val e = Handler(Looper.getMainLooper())

    override fun run() {}
}
