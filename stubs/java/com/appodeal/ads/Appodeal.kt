// Stand-in for the Appodeal ad SDK's Appodeal facade: only the members this app calls.
package com.appodeal.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper

object Appodeal {
    private val main = Handler(Looper.getMainLooper())
    private var loadedTypes = 0
    private var rewardedVideoCallbacks: RewardedVideoCallbacks? = null

    @JvmStatic
    fun isLoaded(adTypes: Int): Boolean = loadedTypes and adTypes != 0

    @JvmStatic
    fun setRewardedVideoCallbacks(callbacks: RewardedVideoCallbacks?) {
        rewardedVideoCallbacks = callbacks
    }

    @JvmStatic
    fun cache(activity: Activity, adTypes: Int) {
        main.post {
            loadedTypes = loadedTypes or adTypes
            if (adTypes and 128 != 0) rewardedVideoCallbacks?.onRewardedVideoLoaded(false)
        }
    }
}
