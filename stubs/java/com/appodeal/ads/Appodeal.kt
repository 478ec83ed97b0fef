// Stand-in for the Appodeal ad SDK's Appodeal facade: only the members this app calls.
package com.appodeal.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper

object Appodeal {
    private val main = Handler(Looper.getMainLooper())
    private var loadedTypes = 0
    private var rewardedVideoCallbacks: RewardedVideoCallbacks? = null
    private var bannerCallbacks: BannerCallbacks? = null
    private var bannerView: BannerView? = null

    @JvmStatic
    fun isLoaded(adTypes: Int): Boolean = loadedTypes and adTypes != 0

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
        return true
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
            if (adTypes and 128 != 0) rewardedVideoCallbacks?.onRewardedVideoLoaded(false)
        }
    }
}
