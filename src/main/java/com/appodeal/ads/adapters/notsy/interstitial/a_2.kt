package com.appodeal.ads.adapters.notsy.interstitial

import app.ads.gam.GamInterstitialAd
import app.ads.gam.InterstitialPaidEventListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback

/**
 * Load callback of an interstitial: [d] is the ad and [e] its load listener. Kind 4, the only one
 * created, is a Google Ad Manager interstitial; results are handed to the ad's main-thread post.
 */
class a_2(
    @JvmField val kind: Int,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
) : AdManagerInterstitialAdLoadCallback() {

    /**
     * The loaded ad is kept by the app's ad, which shows it later, and reports its revenue.
     */
    override fun onAdLoaded(ad: AdManagerInterstitialAd) {
        when (kind) {
            4 -> {
                val owner = d as GamInterstitialAd
                owner.interstitialAd = ad
                ad.setOnPaidEventListener(InterstitialPaidEventListener(owner))
                owner.post(net.pubnative.lite.sdk.viewability.a_2(24, this, ad))
            }
        }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        when (kind) {
            4 -> (d as GamInterstitialAd).post(net.pubnative.lite.sdk.viewability.a_2(25, this, error))
        }
    }
}
