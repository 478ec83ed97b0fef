// Stand-in for an ad mediation adapter's AdMob banner: only the members this app calls.
package admob

import waterfall.AdPriceInfo

open class AdMobBannerAd {
    @JvmField
    var adView: Any? = null

    @JvmField
    var adInfo: AdPriceInfo? = null

    fun updateAdInfo(info: AdPriceInfo?) {
        adInfo = info
    }
}
