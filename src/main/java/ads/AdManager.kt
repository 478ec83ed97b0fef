/*
 * Wires the app's ad placements to the Appodeal SDK: one adapter per placement, selected by
 * ad-unit enum or by the hosting activity's class. Callers go through showWhenReady, which first
 * runs initialize if the SDK is not up yet, and then showAd. initialize starts the SDK once,
 * guarded by initStarted. Listeners that arrive while startup is still running are queued in
 * pendingCallbacks for InitCallback to settle.
 */
package ads

import android.app.Activity
import com.appodeal.ads.Appodeal
import com.calnebex.zenrotro.activities.MainActivity
import com.calnebex.zenrotro.activities.MenuActivity
import com.calnebex.zenrotro.activities.SearchActivity
import com.calnebex.zenrotro.data.ads.AdsManager.AdType as AdUnit2
import listeners.ListenerSet2
import java.util.concurrent.atomic.AtomicBoolean

class AdManager {
    /**
     * Caches only a positive answer from Appodeal, so once true it is never re-queried.
     */
    var initialized: Boolean = false
    @JvmField
    val initStarted: AtomicBoolean = AtomicBoolean(false)
    @JvmField
    var pendingCallbacks: ListenerSet2<Boolean>? = ListenerSet2()

    val rewardPadAd: RewardedAd2 = RewardedAd2("reward_pad_pattern")
    val rewardPackAd: RewardedAd2 = RewardedAd2("reward_pack")
    val rewardPaidPackAd: RewardedAd2 = RewardedAd2("reward_paid_pack")
    val freeInterstitial: InterstitialAd2 = InterstitialAd2("interstitial_free_pack")
    val exitInterstitial: InterstitialAd2 = InterstitialAd2("interstitial_exit_main_activity")
    val renderInterstitial: InterstitialAd2 = InterstitialAd2("interstitial_render_music")
    /**
     * Unlike the other placements, this one also takes a number, 40000.
     */
    val aiInterstitial: LastShownStore = LastShownStore("interstitial_ai_generate", 40000)
    val menuLandscapeBanner: AppodealBannerAdapter = AppodealBannerAdapter("banner_menu_activity_landscape")
    val menuPortraitBanner: AppodealBannerAdapter = AppodealBannerAdapter("banner_menu_activity_portrait")
    val mainBanner: AppodealBannerAdapter = AppodealBannerAdapter("banner_main_activity")
    val searchBanner: AppodealBannerAdapter = AppodealBannerAdapter("banner_search_activity")
    val otherBanner: AppodealBannerAdapter = AppodealBannerAdapter("banner_other_activity")

    fun isInitialized(): Boolean {
        if (initialized) {
            return true
        }
        // 135 is 128 + 4 + 3, so this asks about rewarded video, banner and interstitial together,
        // the same mask passed to Appodeal.initialize.
        initialized = Appodeal.isInitialized(135)
        return initialized
    }

    /**
     * When the unit's adapter reports a loaded ad, its hideAd is used. Otherwise its showAd is
     * used, which caches the ad type, with an AdActionCallback in mode 1 that receives the
     * outcome.
     */
    fun showAd(unit: AdUnit2, activity: Activity, onComplete: ((Boolean) -> Unit)?) {
        if (adFor(unit).isLoaded) {
            adFor(unit).hideAd(activity, onComplete)
        } else {
            adFor(unit).showAd(activity, AdActionCallback(this, unit, activity, onComplete, 1))
        }
    }

    /**
     * Exhaustive over the enum, so adding an AdUnit2 value without a branch here fails to compile.
     */
    fun adFor(unit: AdUnit2): AdAdapter {
        return when (unit) {
            AdUnit2.RewardPack -> rewardPackAd
            AdUnit2.RewardPaidPack -> rewardPaidPackAd
            AdUnit2.InterstitialFreePack -> freeInterstitial
            AdUnit2.InterstitialExitPack -> exitInterstitial
            AdUnit2.InterstitialRenderMusic -> renderInterstitial
            AdUnit2.RewardPadPattern -> rewardPadAd
            AdUnit2.InterstitialAiGenerate -> aiInterstitial
        }
    }

    /**
     * Subclass checks run in order, so a subclass of MainActivity gets mainBanner even if it also
     * fits a later branch.
     */
    fun bannerFor(activity: Activity): AppodealBannerAdapter {
        return when (activity) {
            is MainActivity -> mainBanner
            is MenuActivity -> {
                // 1 is Configuration.ORIENTATION_PORTRAIT. Any other orientation, including
                // undefined, gets the landscape banner.
                if (activity.resources.configuration.orientation == 1) {
                    menuPortraitBanner
                } else {
                    menuLandscapeBanner
                }
            }

            is SearchActivity -> searchBanner
            else -> otherBanner
        }
    }

    fun initialize(context: Activity, onInitialized: ((Boolean) -> Unit)?) {
        // getAndSet makes exactly one caller perform SDK setup, even when calls race. Later
        // callers either get an immediate true or join the queue.
        if (!initStarted.getAndSet(true)) {
            if (onInitialized != null) {
                // Recreates the listener set if it has been cleared, so the first listener has
                // somewhere to wait.
                val callbacks = pendingCallbacks ?: ListenerSet2<Boolean>().also { pendingCallbacks = it }
                callbacks.add(onInitialized)
            }
            // Banner callbacks are installed at most once per process, shared by all
            // AppodealBannerAdapter instances.
            if (!AppodealBannerAdapter.active.getAndSet(true)) {
                Appodeal.setBannerCallbacks(AppodealBannerAdapter.reflectionMethod)
            }
            // Ad type masks: 3 interstitial, 4 banner, 128 rewarded video.
            Appodeal.setTesting(false)
            // Rewarded video is not auto-cached, so RewardedAd2.showAd caches it on demand. Mask 7
            // (3 + 4) keeps interstitials and banners auto-caching.
            Appodeal.setAutoCache(128, false)
            Appodeal.setAutoCache(7, true)
            Appodeal.initialize(context, "YOUR_APPODEAL_APP_KEY", 135, InitCallback(this))
        } else if (isInitialized()) {
            onInitialized?.invoke(true)
        } else if (onInitialized != null) {
            // Queued until InitCallback reports the result of the startup already in progress.
            pendingCallbacks?.add(onInitialized)
        }
    }

    /**
     * Before the SDK is ready, the show request itself becomes the init listener: AdActionCallback
     * in mode 0 is meant to continue into the show once initialization reports back.
     */
    fun showWhenReady(unit: AdUnit2, activity: Activity, onComplete: ((Boolean) -> Unit)?) {
        if (isInitialized()) {
            showAd(unit, activity, onComplete)
        } else {
            @Suppress("UNCHECKED_CAST")
            initialize(activity, AdActionCallback(this, unit, activity, onComplete, 0) as (Boolean) -> Unit)
        }
    }

    companion object {
        val TEST_DEVICE_IDS: List<String> = listOf(
            "B3EEABB8EE11C2BE770B684D95219ECB",
            "E86EABE81F32245BE4F78A6F2C841A7E",
            "2AE26F7868B259B44E2298D5EBB5CD28",
            "600430F36B8F74D1500DE64BAC08E0DB",
            "56E0156BF1AC6434F8E798168DE5B74F",
            "6E599E0D8A5E3A565A15D65B5922A78C",
            "52C0EEFC818F4438E348FE7A68EF77C2",
            "FAE5F2EA56F334875C3752C4A62A1997"
        )
    }
}
