// Stand-in for the Appodeal ad SDK's UnifiedAdCallback: the calls this app makes.
package com.appodeal.ads.unified

import com.appodeal.ads.networking.LoadingError

interface UnifiedAdCallback {
    fun printError(message: String?, code: Any?)

    fun onAdLoadFailed(error: LoadingError?)

    /** Revenue of a shown ad; nothing is reported here. */
    fun onAdRevenueReceived(revenueInfo: Any?) {}
}
