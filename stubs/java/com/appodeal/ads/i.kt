// Stand-in for an obfuscated Appodeal image-request holder (com.appodeal.ads.i): its context, target and listener slots.
package com.appodeal.ads

import com.appodeal.ads.networking.LoadingError

class i : Runnable {
    @JvmField
    var c: Any? = null

    @JvmField
    var d: Any? = null

    @JvmField
    var e: Any? = null

    @JvmField
    var f: Any? = null

    /** Loads nothing: the listener in f hears of a failed load. */
    override fun run() {
        (f as? imagecallbacks.ImageLoadListener)?.onLoadFailed(this)
    }

    /** Aborts the ad object load this holder tracks, with [error]. */
    fun a(error: LoadingError?) {
        android.util.Log.d("Appodeal", "ad object load aborted: $error")
    }
}
