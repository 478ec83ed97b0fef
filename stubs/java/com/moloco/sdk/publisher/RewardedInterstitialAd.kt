// Stand-in for the Moloco SDK's rewarded interstitial ad.
package com.moloco.sdk.publisher

interface RewardedInterstitialAd {
    fun load(bidResponseJson: String?, listener: Any?)
}
