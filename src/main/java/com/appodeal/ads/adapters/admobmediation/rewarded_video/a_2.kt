package com.appodeal.ads.adapters.admobmediation.rewarded_video

import app.ads.gam.GamRewardedAd
import app.ads.gam.RewardedPaidEventListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/**
 * Load callback of a rewarded ad: [d] is the ad and [e] its load listener. Kind 4, the only one
 * created, is a Google Ad Manager rewarded ad; results are handed to the ad's main-thread post.
 */
class a_2(
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val kind: Int,
) : RewardedAdLoadCallback() {

    /**
     * The loaded ad is kept by the app's ad, which shows it later, and reports its revenue.
     */
    override fun onAdLoaded(ad: RewardedAd) {
        when (kind) {
            4 -> {
                val owner = d as GamRewardedAd
                owner.rewardedAd = ad
                ad.setOnPaidEventListener(RewardedPaidEventListener(owner))
                owner.post(net.pubnative.lite.sdk.viewability.a_2(28, this, ad))
            }
        }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        when (kind) {
            4 -> (d as GamRewardedAd).post(net.pubnative.lite.sdk.viewability.a_2(27, this, error))
        }
    }
}
