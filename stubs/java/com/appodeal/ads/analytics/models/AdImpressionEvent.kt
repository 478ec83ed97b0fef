// Stand-in for the Appodeal SDK's ad impression analytics events: only the members this app calls.
package com.appodeal.ads.analytics.models

import com.appodeal.ads.modules.common.internal.adtype.AdType

sealed class AdImpressionEvent(@JvmField val adImpressionParams: Params) : Event {
    class Params(
        @JvmField val adType: AdType,
        @JvmField val impressionId: String?,
        @JvmField val placementId: String?,
        @JvmField val adNetwork: String?,
        @JvmField val adUnitName: String?,
        @JvmField val ecpm: Double,
    )

    class AdShown(params: Params) : AdImpressionEvent(params)

    class AdClosed(params: Params) : AdImpressionEvent(params)

    class AdRewarded(params: Params) : AdImpressionEvent(params)

    class AdViewRender(params: Params) : AdImpressionEvent(params)

    class AdClicked(params: Params) : AdImpressionEvent(params)

    class AdShowFailed(
        params: Params,
        @JvmField val networkError: String?,
        @JvmField val appodealSdkError: String?,
    ) : AdImpressionEvent(params)
}
