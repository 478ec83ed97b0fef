// Stand-in for the Moloco SDK's interstitial ad.
package com.moloco.sdk.publisher

interface InterstitialAd {
    fun load(bidResponseJson: String?, listener: Any?)
}
