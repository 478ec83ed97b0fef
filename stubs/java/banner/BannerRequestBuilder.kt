// Stand-in for an ad SDK's banner request builder: only the members this app calls.
package banner

import android.content.Context

class BannerRequestBuilder {
    var size: AdBannerSize = AdBannerSize.Size_320x50
    private var placementId: String? = null
    private var bidPayload: String? = null

    fun setNetworks(networks: String): BannerRequestBuilder = this

    fun setPlacementId(placementId: String?): BannerRequestBuilder = apply { this.placementId = placementId }

    fun setBidPayload(bidPayload: String): BannerRequestBuilder = apply { this.bidPayload = bidPayload }

    fun setPriceFloorParams(params: Any?): BannerRequestBuilder = this

    fun setCustomParams(params: Any?): BannerRequestBuilder = this

    fun setLoadingTimeOut(timeOut: Int): BannerRequestBuilder = this

    fun setListener(listener: Any?): BannerRequestBuilder = this

    fun build(): BannerRequest = BannerRequest(size, placementId, bidPayload)

    class BannerRequest(val size: AdBannerSize, val placementId: String?, val bidPayload: String?) {
        // No ad server here: the request is not sent anywhere.
        fun request(context: Context) {}
    }
}
