// Stand-in for the Appodeal SDK's internal timing analytics events: only the members this app calls.
package com.appodeal.ads.analytics.models

import com.appodeal.ads.modules.common.internal.adtype.AdType

sealed class SdkInternalEvent(@JvmField val timestampStartMs: Long) : Event {
    enum class Result(@JvmField val code: String) { Success("success"), Failure("failure") }

    class SdkInitializationFinished(timestampStartMs: Long, @JvmField val timestampFinishMs: Long) :
        SdkInternalEvent(timestampStartMs)

    class SdkInternalCmp(timestampStartMs: Long, @JvmField val timestampFinishMs: Long) :
        SdkInternalEvent(timestampStartMs)

    class SdkInternalConfig(
        timestampStartMs: Long,
        @JvmField val timestampFinishMs: Long,
        @JvmField val isRequestSuccessful: Boolean,
    ) : SdkInternalEvent(timestampStartMs)

    class SdkInternalGet(
        @JvmField val adType: AdType,
        timestampStartMs: Long,
        @JvmField val timestampFinishMs: Long,
        @JvmField val isRequestSuccessful: Boolean,
    ) : SdkInternalEvent(timestampStartMs)

    class SdkInternalInit(
        timestampStartMs: Long,
        @JvmField val timestampFinishMs: Long,
        @JvmField val isRequestSuccessful: Boolean,
    ) : SdkInternalEvent(timestampStartMs)

    class SdkInternalPostBid(
        @JvmField val adType: AdType,
        timestampStartMs: Long,
        @JvmField val timestampFinishMs: Long,
        @JvmField val isRequestSuccessful: Boolean,
    ) : SdkInternalEvent(timestampStartMs)

    class SdkRender(@JvmField val adType: AdType, timestampStartMs: Long, @JvmField val result: Result) :
        SdkInternalEvent(timestampStartMs)
}
