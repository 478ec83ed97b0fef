package com.appodeal.ads.adapters.admobmediation.mrec

import app.ads.gam.GamBannerAd
import app.task.TaskRunnable
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * Load listener of a banner ad view: [e] is the ad and [f] its load listener. Kind 5, the only
 * one created, is a Google Ad Manager banner; results are handed to the ad's main-thread post.
 */
class a_2(
    @JvmField val kind: Int,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
) : AdListener() {

    override fun onAdLoaded() {
        when (kind) {
            5 -> (e as GamBannerAd).post(TaskRunnable(this, 15))
        }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        when (kind) {
            5 -> (e as GamBannerAd).post(net.pubnative.lite.sdk.viewability.a_2(22, this, error))
        }
    }
}
