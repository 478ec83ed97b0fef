// Stand-in for Google Mobile Ads' AdManagerInterstitialAd: loading always fills.
package com.google.android.gms.ads.admanager

import android.content.Context
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * Load fills at once; Google's loads asynchronously and may fail.
 */
class AdManagerInterstitialAd private constructor() : InterstitialAd() {
    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdManagerAdRequest, callback: AdManagerInterstitialAdLoadCallback) {
            callback.onAdLoaded(AdManagerInterstitialAd())
        }
    }
}
