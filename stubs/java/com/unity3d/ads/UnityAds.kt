// Stand-in for the Unity Ads SDK's UnityAds: its error kinds and an initialization that completes at once.
package com.unity3d.ads

import android.content.Context

object UnityAds {
    /** No SDK is bundled, so initialization always completes at once. */
    @JvmStatic
    fun initialize(context: Context, gameId: String, testMode: Boolean, listener: IUnityAdsInitializationListener?) {
        listener?.onInitializationComplete()
    }

    enum class UnityAdsInitializationError {
        INTERNAL_ERROR,
        INVALID_ARGUMENT,
        AD_BLOCKER_DETECTED,
    }

    enum class UnityAdsLoadError {
        INITIALIZE_FAILED,
        INTERNAL_ERROR,
        INVALID_ARGUMENT,
        NO_FILL,
        TIMEOUT,
    }
}
