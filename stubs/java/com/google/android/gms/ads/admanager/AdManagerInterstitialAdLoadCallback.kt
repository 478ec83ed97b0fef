// Stand-in for Google Mobile Ads' AdManagerInterstitialAdLoadCallback.
package com.google.android.gms.ads.admanager

import com.google.android.gms.ads.LoadAdError

abstract class AdManagerInterstitialAdLoadCallback {
    open fun onAdLoaded(ad: AdManagerInterstitialAd) {}

    open fun onAdFailedToLoad(error: LoadAdError) {}
}
