// Stand-in for the AdMob rewarded load listener of the Appodeal Bidon mediation adapter.
package com.appodeal.ads.adapters.bidonmediation.rewarded

import com.google.android.gms.ads.rewarded.RewardedAd

class `AdmobRewardedImpl$load$requestListener$1` {
    companion object {
        @JvmStatic
        fun d(ad: RewardedAd?, impl: AdmobRewardedImpl?) {}
    }
}
