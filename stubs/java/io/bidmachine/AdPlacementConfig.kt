// Stand-in for the BidMachine SDK's AdPlacementConfig: only the members this app calls.
package io.bidmachine

class AdPlacementConfig private constructor(internal val adsFormat: AdsFormat) {
    class Builder(private val adsFormat: AdsFormat) {
        fun build(): AdPlacementConfig = AdPlacementConfig(adsFormat)
    }
}
