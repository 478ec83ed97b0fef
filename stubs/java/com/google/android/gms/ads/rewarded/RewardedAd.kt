// Stand-in for Google Mobile Ads' RewardedAd: loading always fills; showing rewards, then closes.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.admanager.AdManagerAdRequest

/**
 * Load fills at once; show reports impression, a reward of 1 and dismissal together, while
 * Google's shows a full-screen ad first.
 */
class RewardedAd private constructor() {
    val responseInfo: ResponseInfo = ResponseInfo()
    private var callback: FullScreenContentCallback? = null
    private var onPaidEventListener: OnPaidEventListener? = null

    fun setFullScreenContentCallback(callback: FullScreenContentCallback?) {
        this.callback = callback
    }

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        onPaidEventListener = listener
    }

    fun show(activity: Activity, rewardListener: OnUserEarnedRewardListener) {
        callback?.onAdImpression()
        rewardListener.onUserEarnedReward(RewardItem(1, ""))
        callback?.onAdDismissedFullScreenContent()
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdManagerAdRequest, callback: RewardedAdLoadCallback) {
            callback.onAdLoaded(RewardedAd())
        }
    }
}
