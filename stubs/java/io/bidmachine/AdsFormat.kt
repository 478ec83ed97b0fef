// Stand-in for the BidMachine SDK's ad formats.
package io.bidmachine

enum class AdsFormat(private val adsType: AdsType) {
    Banner(AdsType.Banner),
    Interstitial(AdsType.Interstitial),
    Rewarded(AdsType.Rewarded),
    Native(AdsType.Native);

    fun getAdsType(): AdsType = adsType

    fun getRemoteName(): String = adsType.getName()
}
