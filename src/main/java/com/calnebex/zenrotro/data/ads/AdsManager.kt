/*
 * Abstract base for an ad provider. Each public show method maps to one AdType and goes through
 * showAd, which makes sure the SDK is initialized before handing off to the subclass's callShowAd.
 * The load wrappers call the abstract load directly, with no initialization check. Nested classes
 * define the contracts for banner ads and full-screen ads. For interval-limited full-screen ads,
 * the last-show timestamp is shared by every instance.
 */
package com.calnebex.zenrotro.data.ads

import android.app.Activity
import android.content.Context
import android.view.View

abstract class AdsManager {

    companion object {
        val testDeviceIds = listOf(
            "B3EEABB8EE11C2BE770B684D95219ECB",
            "E86EABE81F32245BE4F78A6F2C841A7E",
            "2AE26F7868B259B44E2298D5EBB5CD28",
            "600430F36B8F74D1500DE64BAC08E0DB",
            "56E0156BF1AC6434F8E798168DE5B74F",
            "6E599E0D8A5E3A565A15D65B5922A78C",
            "52C0EEFC818F4438E348FE7A68EF77C2",
            "FAE5F2EA56F334875C3752C4A62A1997"
        )

        /**
         * Evaluates to 60,000 and is the default for FullScreenAdIntervals.interval.
         */
        @JvmStatic
        val defaultInterval = 60 * 1000
    }

    enum class AdType {
        RewardPack, RewardPaidPack, InterstitialFreePack, InterstitialExitPack, InterstitialRenderMusic, RewardPadPattern,
        InterstitialAiGenerate
    }

    /**
     * debugId is a plain constructor parameter, not a property, so only id can be read after
     * construction.
     */
    abstract class AdId(
        val id: String,
        debugId: String
    )

    abstract class BannerAd(
        adId: String,
        debugId: String
    ) : AdId(adId, debugId) {
        abstract fun show(activity: Activity): Boolean
        abstract fun pause(activity: Activity)
        abstract fun resume(activity: Activity): Boolean
        abstract fun destroy()
        abstract fun getAdView(activity: Activity): View

    }

    abstract class FullScreenAd(
        adId: String,
        debugId: String
    ) : AdId(adId, debugId) {

        // Stored callbacks clear themselves before running, so each fires at most once.
        var onCompleteSuccess: ((Boolean) -> Unit)? = null
            set(value) {
                // Wraps the assigned callback so the field is nulled before the callback runs.
                // Example: after setting c, calling onCompleteSuccess(true) clears the field and
                // then runs c(true), so a second ?.invoke does nothing. Because clearing happens
                // first, a new callback that c assigns during its run is kept.
                field = if (value == null) null else {
                    { success ->
                        onCompleteSuccess = null
                        value(success)
                    }
                }
            }

        var onLoadingSuccess: ((Boolean) -> Unit)? = null
            set(value) {
                // Same one-shot wrapping as onCompleteSuccess, applied to load results.
                field = if (value == null) null else {
                    { success ->
                        onLoadingSuccess = null
                        value(success)
                    }
                }
            }

        abstract fun show(activity: Activity, onCompleteSuccess: ((Boolean) -> Unit)? = null)
        abstract fun load(activity: Activity, onLoadingSuccess: ((Boolean) -> Unit)? = null)
        abstract fun isLoaded(): Boolean
    }

    abstract class FullScreenAdIntervals(
        adId: String,
        debugId: String,
        open val interval: Int = defaultInterval
    ) : FullScreenAd(adId, debugId) {

        /**
         * This companion holds the single backing timestamp for all FullScreenAdIntervals
         * subclasses and instances.
         */
        companion object {
            // Shared by all interval-limited ads.
            private var lastShowTime: Long = 0
        }

        /**
         * Reads and writes go to the companion value. Setting it after one ad is shown changes
         * what every other interval ad sees, unless a subclass overrides this property.
         */
        open var lastShowTime: Long
            get() = Companion.lastShowTime
            set(value) {
                Companion.lastShowTime = value
            }
    }

    private fun showAd(
        adType: AdType,
        activity: Activity,
        onCompleteSuccess: ((Boolean) -> Unit)? = null
    ) {
        // If the provider is not initialized, initialize runs first and the ad is shown only when
        // it reports true. Otherwise the callback receives false. isInit is checked on every call,
        // so a second call made before initialization finishes also starts initialize.
        if (!isInit()) initialize(activity) { success ->
            if (success) {
                callShowAd(adType, activity, onCompleteSuccess)
            } else onCompleteSuccess?.invoke(false)
        } else callShowAd(
            adType = adType,
            activity = activity,
            onCompleteSuccess = onCompleteSuccess
        )
    }

    fun showAdAiGenerate(
        activity: Activity,
        onCompleteSuccess: ((Boolean) -> Unit)? = null
    ) = showAd(AdType.InterstitialAiGenerate, activity, onCompleteSuccess)

    fun showAdExitMainActivity(
        activity: Activity,
        onCompleteSuccess: ((Boolean) -> Unit)? = null
    ) = showAd(AdType.InterstitialExitPack, activity, onCompleteSuccess)

    fun showAdFreePack(
        activity: Activity,
        onCompleteSuccess: ((Boolean) -> Unit)? = null
    ) = showAd(AdType.InterstitialFreePack, activity, onCompleteSuccess)

    fun showAdRenderMusic(
        activity: Activity,
        onCompleteSuccess: ((Boolean) -> Unit)? = null
    ) = showAd(AdType.InterstitialRenderMusic, activity, onCompleteSuccess)

    fun showAdRewardPack(
        activity: Activity,
        onCompleteSuccess: ((Boolean) -> Unit)? = null
    ) = showAd(AdType.RewardPack, activity, onCompleteSuccess)

    fun showAdRewardPadPattern(
        activity: Activity,
        onCompleteSuccess: ((Boolean) -> Unit)? = null
    ) = showAd(AdType.RewardPadPattern, activity, onCompleteSuccess)

    fun showAdRewardPaidPack(
        activity: Activity,
        onCompleteSuccess: ((Boolean) -> Unit)? = null
    ) = showAd(AdType.RewardPaidPack, activity, onCompleteSuccess)

    /**
     * Only these three reward types have load wrappers, and each passes no load callback.
     */
    fun loadAdRewardPack(activity: Activity) = load(AdType.RewardPack, activity)
    fun loadAdRewardPadPattern(activity: Activity) = load(AdType.RewardPadPattern, activity)
    fun loadAdRewardPaidPack(activity: Activity) = load(AdType.RewardPaidPack, activity)

    /**
     * Called by showAd once initialization has succeeded. Calling it directly skips the isInit
     * check.
     */
    abstract fun callShowAd(
        adType: AdType,
        activity: Activity,
        onCompleteSuccess: ((Boolean) -> Unit)? = null
    )
    abstract fun getBanner(activity: Activity): BannerAd?
    abstract fun load(
        adType: AdType,
        activity: Activity,
        onLoadingSuccess: ((Boolean) -> Unit)? = null
    )

    /**
     * showAd shows the ad only if onComplete is invoked with true, and reports false to the caller
     * otherwise.
     */
    abstract fun initialize(
        context: Context,
        onComplete: ((Boolean) -> Unit)? = null
    )
    abstract fun isInit(): Boolean
}
