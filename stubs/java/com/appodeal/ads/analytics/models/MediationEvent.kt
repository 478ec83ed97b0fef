// Stand-in for the Appodeal SDK's mediation (waterfall) analytics events: only the members this app calls.
package com.appodeal.ads.analytics.models

import com.appodeal.ads.modules.common.internal.adtype.AdType

sealed class MediationEvent(
    @JvmField val adType: AdType,
    @JvmField val impressionId: String?,
    @JvmField val mainId: String?,
) : Event {
    class WaterfallStart(adType: AdType, impressionId: String?, mainId: String?) :
        MediationEvent(adType, impressionId, mainId)

    class WaterfallFinish(adType: AdType, impressionId: String?, mainId: String?, @JvmField val result: WaterfallResult) :
        MediationEvent(adType, impressionId, mainId)

    class WaterfallCancel(adType: AdType, impressionId: String?, mainId: String?, @JvmField val result: WaterfallResult) :
        MediationEvent(adType, impressionId, mainId)

    class WaterfallRoundStart(
        @JvmField val waterfallType: AdUnitsEvent.WaterfallType,
        adType: AdType,
        impressionId: String?,
        mainId: String?,
    ) : MediationEvent(adType, impressionId, mainId)

    class WaterfallRoundFinish(
        @JvmField val waterfallType: AdUnitsEvent.WaterfallType,
        adType: AdType,
        impressionId: String?,
        mainId: String?,
        @JvmField val result: WaterfallResult,
    ) : MediationEvent(adType, impressionId, mainId)
}
