// Stand-in for the BidMachine SDK's AdRequestParameters: only the members this app calls.
package io.bidmachine

import com.ralrero.protobuf.adcom.Placement

open class AdRequestParameters(private val placementConfig: AdPlacementConfig) {
    fun getAdsType(): AdsType = placementConfig.adsFormat.getAdsType()

    open fun isParametersMatched(adRequestParameters: AdRequestParameters?): Boolean =
        adRequestParameters != null && adRequestParameters.getAdsType() == getAdsType()

    open fun isPlacementObjectValid(placement: Placement): Boolean = true

    // No price floor is set on these parameters, so every price passes.
    fun isPricePassedByPriceFloor(price: Double): Boolean = true
}
