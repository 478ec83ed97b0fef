/*
 * Relays AppLovin MAX banner and MREC view events to a unified banner or MREC callback. The public
 * constructors fix an ad type from the callback type, and `onAdLoaded` uses that type to cast the
 * shared callback and choose the matching `onAdLoaded` overload. On a load, impression revenue
 * data is built first, then waterfall details (if any) are reported, then revenue, then the loaded
 * view. Failures are logged and then converted into a loading or show error, while the expanded,
 * collapsed, displayed and hidden events do nothing.
 */
package com.appodeal.ads.adapters.applovin_max.banner

import app.support.MultiRoleHolder
import services.AppServices
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.appodeal.ads.ShowError
import com.appodeal.ads.unified.UnifiedBannerCallback
import com.appodeal.ads.unified.UnifiedMrecCallback
import com.appodeal.ads.unified.UnifiedViewAdCallback

/**
 * Kept private so `adType` can only be set together with a callback of the matching type.
 */
class MaxBannerAdViewListener private constructor(
    private val adType: Int,
    private val adView: MaxAdView,
    private val callback: UnifiedViewAdCallback,
    private val adUnitId: String
) : MultiRoleHolder(callback, adUnitId), MaxAdViewAdListener {

    /**
     * Pairing `BANNER` with `UnifiedBannerCallback` here, and `MREC` with `UnifiedMrecCallback`
     * below, is what keeps the casts in `onAdLoaded` valid.
     */
    constructor(adView: MaxAdView, callback: UnifiedBannerCallback, adUnitId: String) :
        this(BANNER, adView, callback, adUnitId)

    constructor(adView: MaxAdView, callback: UnifiedMrecCallback, adUnitId: String) :
        this(MREC, adView, callback, adUnitId)

    override fun onAdExpanded(ad: MaxAd) {}
    override fun onAdCollapsed(ad: MaxAd) {}
    override fun onAdLoaded(ad: MaxAd) {
        when (adType) {
            BANNER -> with(callback as UnifiedBannerCallback) {
                // Only the banner overload takes a height, which comes from the size MAX reports
                // for the ad.
                val height = ad.size.height
                val adRevenueData = AppServices.createImpressionLevelData(adUnitId, ad)
                // A null waterfall skips the additional-info report, while revenue and load are
                // still delivered.
                ad.waterfall?.let {
                    onAdditionalInfoLoaded(AppServices.toAdditionalInfo(it))
                }
                onAdRevenueReceived(adRevenueData)
                onAdLoaded(adView, height, adRevenueData)
            }
            MREC -> with(callback as UnifiedMrecCallback) {
                val adRevenueData = AppServices.createImpressionLevelData(adUnitId, ad)
                ad.waterfall?.let {
                    onAdditionalInfoLoaded(AppServices.toAdditionalInfo(it))
                }
                onAdRevenueReceived(adRevenueData)
                onAdLoaded(adView, adRevenueData)
            }
        }
    }

    override fun onAdLoadFailed(message: String, error: MaxError) {
        // Waterfall details are sent even on failure, and the error is logged before the failure
        // is reported.
        error.waterfall?.let {
            callback.onAdditionalInfoLoaded(AppServices.toAdditionalInfo(it))
        }
        callback.printError(message, error.code)
        callback.onAdLoadFailed(AppServices.toLoadingError(error))
    }

    override fun onAdClicked(ad: MaxAd) {
        callback.onAdClicked()
    }

    override fun onAdDisplayed(ad: MaxAd) {}
    override fun onAdDisplayFailed(ad: MaxAd, err: MaxError) {
        callback.apply {
            printError(err.message, err.code)
            onAdShowFailed(
                ShowError.NetworkShowError.ErrorOnCallback(err.message, err.code)
            )
        }
    }

    override fun onAdHidden(ad: MaxAd) {}

    private companion object {
        // Selects which callback type handles a loaded ad
        const val BANNER = 0
        const val MREC = 1
    }
}
