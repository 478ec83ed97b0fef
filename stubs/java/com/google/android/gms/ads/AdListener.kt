// Stand-in for Google Mobile Ads' AdListener: the banner events a BaseAdView reports.
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdLoaded() {}

    open fun onAdFailedToLoad(error: LoadAdError) {}

    open fun onAdImpression() {}
}
