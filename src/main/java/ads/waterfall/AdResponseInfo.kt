package ads.waterfall

import io.bidmachine.protobuf.Waterfall

/** What an ad network answered for one loaded ad unit: its estimated price and raw response. */
class AdResponseInfo(
    @JvmField val estimatedPrice: Waterfall.Result.EstimatedPrice?,
    @JvmField val adResponse: String?
)
