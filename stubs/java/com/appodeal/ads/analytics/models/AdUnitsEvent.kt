// Stand-in for the Appodeal SDK's ad unit analytics events: only the members this app calls.
package com.appodeal.ads.analytics.models

import com.appodeal.ads.modules.common.internal.adtype.AdType

sealed class AdUnitsEvent(@JvmField val adUnitParams: Params) : Event {
    enum class WaterfallType(@JvmField val code: String) { Main("main"), Precache("precache") }

    enum class Result(@JvmField val code: String) { Loaded("loaded"), NoFill("no_fill"), Failed("failed") }

    enum class Precision(@JvmField val code: String) { Exact("exact"), Estimated("estimated"), Undefined("undefined") }

    class Params(
        @JvmField val waterfallType: WaterfallType,
        @JvmField val adType: AdType,
        @JvmField val impressionId: String?,
        @JvmField val adUnitName: String?,
        @JvmField val ecpm: Double,
        @JvmField val adNetwork: String?,
    )

    class AdUnitStart(params: Params) : AdUnitsEvent(params)

    class AdUnitExpired(params: Params) : AdUnitsEvent(params)

    class AdUnitFinish(params: Params, @JvmField val result: Result) : AdUnitsEvent(params)

    class AdUnitRevenue(
        params: Params,
        @JvmField val revenue: Double,
        @JvmField val precision: Precision?,
        @JvmField val currency: String?,
        @JvmField val demandSource: String?,
    ) : AdUnitsEvent(params)
}
