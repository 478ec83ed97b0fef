// Stand-in for the Appodeal SDK's public API call analytics events: only the members this app calls.
package com.appodeal.ads.analytics.models

import com.appodeal.ads.modules.common.internal.adtype.AdType

sealed class PublicApiEvent : Event {
    enum class Result(@JvmField val code: String) { Success("success"), Failure("failure") }

    object SdkApiInitialized : PublicApiEvent()

    class SdkApiCache(@JvmField val adType: AdType) : PublicApiEvent()

    class SdkApiCanShow(@JvmField val adType: AdType, @JvmField val result: Result) : PublicApiEvent()

    class SdkApiHide(@JvmField val adType: AdType) : PublicApiEvent()

    class SdkApiShow(@JvmField val adType: AdType, @JvmField val result: Result) : PublicApiEvent()

    class SdkApiIsLoaded(@JvmField val adType: AdType, @JvmField val isLoaded: Boolean) : PublicApiEvent()
}
