package com.vungle.ads.internal.ui

import ads.InterstitialAd2
import ads.ResetCallback
import ads.RewardedAd2
import android.app.Activity
import com.appodeal.ads.Appodeal

/**
 * Shows an already cached full-screen ad on the UI thread: [a] is the ad, [b] the optional
 * result callback and [c] the activity. Kind 8 is an interstitial, kind 9 a rewarded video.
 */
class a_2(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val kind: Int,
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        val onResult = b as ((Boolean) -> Unit)?
        val activity = c as Activity
        when (kind) {
            8 -> {
                val ad = a as InterstitialAd2
                // An interstitial shows at most once in its timeout since the last one shown.
                if (System.currentTimeMillis() - ad.lastShowTime < ad.timeoutMs) {
                    onResult?.invoke(false)
                    return
                }
                // The interstitial callbacks report the show result through showCallback.
                ad.showCallback = if (onResult != null) ResetCallback(ad, onResult, 0) else null
                Appodeal.setInterstitialCallbacks(ad.callbacks)
                if (Appodeal.show(activity, 3, ad.a)) {
                    ad.lastShowTime = System.currentTimeMillis()
                } else {
                    ad.showCallback?.invoke(false)
                }
            }

            9 -> {
                val ad = a as RewardedAd2
                // Finishing the video reports true through showCallback, a failed show false.
                ad.showCallback = if (onResult != null) ResetCallback(ad, onResult, 0) else null
                Appodeal.setRewardedVideoCallbacks(ad.callback)
                if (!Appodeal.show(activity, 128, ad.a)) {
                    ad.showCallback?.invoke(false)
                }
            }
        }
    }
}
