// Stand-in for Google Mobile Ads' InterstitialAd: shows at once, then closes.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo

/**
 * Show reports impression, then dismissal, at once; Google's opens a full-screen ad first.
 */
abstract class InterstitialAd {
    val responseInfo: ResponseInfo = ResponseInfo()
    private var callback: FullScreenContentCallback? = null
    private var onPaidEventListener: OnPaidEventListener? = null

    fun setFullScreenContentCallback(callback: FullScreenContentCallback?) {
        this.callback = callback
    }

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        onPaidEventListener = listener
    }

    fun show(activity: Activity) {
        callback?.onAdImpression()
        callback?.onAdDismissedFullScreenContent()
    }
}
