// Stand-in for the AdMob interstitial load listener of the Appodeal Bidon mediation adapter.
package com.appodeal.ads.adapters.bidonmediation.interstitial

import com.google.android.gms.ads.interstitial.InterstitialAd

class `AdmobInterstitialImpl$load$requestListener$1` {
    companion object {
        @JvmStatic
        fun a(ad: InterstitialAd?, impl: AdmobInterstitialImpl?) {}
    }
}
