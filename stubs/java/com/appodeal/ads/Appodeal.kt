// Stand-in for the Appodeal ad SDK's Appodeal facade: only the members this app calls.
package com.appodeal.ads

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.appodeal.ads.initializing.ApdInitializationCallback

object Appodeal {
    private val main = Handler(Looper.getMainLooper())
    private var loadedTypes = 0
    private var initializedTypes = 0
    private var autoCacheTypes = 0
    private var interstitialCallbacks: InterstitialCallbacks? = null
    private var rewardedVideoCallbacks: RewardedVideoCallbacks? = null
    private var bannerCallbacks: BannerCallbacks? = null
    private var bannerView: BannerView? = null

    @JvmStatic
    fun isLoaded(adTypes: Int): Boolean = loadedTypes and adTypes != 0

    @JvmStatic
    fun isInitialized(adTypes: Int): Boolean = initializedTypes and adTypes == adTypes

    @JvmStatic
    fun setTesting(testing: Boolean) {
    }

    @JvmStatic
    fun setAutoCache(adTypes: Int, autoCache: Boolean) {
        autoCacheTypes = if (autoCache) autoCacheTypes or adTypes else autoCacheTypes and adTypes.inv()
    }

    /** Initializes at once without errors; interstitial and rewarded types on auto cache load then. */
    @JvmStatic
    fun initialize(activity: Activity, appKey: String, adTypes: Int, callback: ApdInitializationCallback?) {
        initializedTypes = initializedTypes or adTypes
        main.post { callback?.onInitializationFinished(null) }
        val autoCached = adTypes and autoCacheTypes and (3 or 128)
        if (autoCached != 0) cache(activity, autoCached)
    }

    @JvmStatic
    fun setInterstitialCallbacks(callbacks: InterstitialCallbacks?) {
        interstitialCallbacks = callbacks
    }

    @JvmStatic
    fun setRewardedVideoCallbacks(callbacks: RewardedVideoCallbacks?) {
        rewardedVideoCallbacks = callbacks
    }

    @JvmStatic
    fun setBannerCallbacks(callbacks: BannerCallbacks?) {
        bannerCallbacks = callbacks
    }

    /** One banner view is kept until destroy(), so callers may move it between containers. */
    @JvmStatic
    fun getBannerView(activity: Activity): BannerView =
        bannerView ?: BannerView(activity.applicationContext).also { bannerView = it }

    @JvmStatic
    fun show(activity: Activity, adTypes: Int, placement: String): Boolean {
        // Banner types: 4 banner, 64 banner view.
        if (adTypes and (4 or 64) != 0) {
            bannerView?.visibility = android.view.View.VISIBLE
            main.post {
                bannerCallbacks?.onBannerLoaded(0, false)
                bannerCallbacks?.onBannerShown()
            }
        }
        // Full-screen types: 3 interstitial, 128 rewarded video. A loaded one is shown on its own
        // screen; it must be cached again afterwards unless auto cache is on.
        val fullScreen = adTypes and loadedTypes and (3 or 128)
        if (adTypes and (3 or 128) != 0 && fullScreen == 0) return false
        if (fullScreen != 0) {
            loadedTypes = loadedTypes and fullScreen.inv()
            activity.startActivity(Intent(activity, AdActivity::class.java).putExtra("types", fullScreen))
        }
        return true
    }

    internal fun shown(types: Int) {
        if (types and 3 != 0) interstitialCallbacks?.onInterstitialShown()
        if (types and 128 != 0) rewardedVideoCallbacks?.onRewardedVideoShown()
    }

    /** The ad was watched to the end and closed: a rewarded one rewards, then reports closing. */
    internal fun closed(activity: Activity, types: Int) {
        if (types and 3 != 0) interstitialCallbacks?.onInterstitialClosed()
        if (types and 128 != 0) {
            rewardedVideoCallbacks?.onRewardedVideoFinished(1.0, "reward")
            rewardedVideoCallbacks?.onRewardedVideoClosed(true)
        }
        val again = types and autoCacheTypes
        if (again != 0) cache(activity, again)
    }

    @JvmStatic
    fun hide(activity: Activity, adTypes: Int) {
        bannerView?.visibility = android.view.View.GONE
    }

    @JvmStatic
    fun destroy(adTypes: Int) {
        bannerView = null
    }

    @JvmStatic
    fun cache(activity: Activity, adTypes: Int) {
        main.post {
            loadedTypes = loadedTypes or adTypes
            if (adTypes and 3 != 0) interstitialCallbacks?.onInterstitialLoaded(false)
            if (adTypes and 128 != 0) rewardedVideoCallbacks?.onRewardedVideoLoaded(false)
        }
    }
}
