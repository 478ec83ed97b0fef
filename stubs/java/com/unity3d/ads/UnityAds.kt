// Stand-in for the Unity Ads SDK's UnityAds: its load error kinds and an initialization that completes at once.
package com.unity3d.ads

import android.content.Context

object UnityAds {
    /** Set once initialize has completed. */
    var isInitialized = false

    /** No SDK is bundled, so initialization always completes at once. */
    @JvmStatic
    fun initialize(context: Context, gameId: String, testMode: Boolean, listener: IUnityAdsInitializationListener?) {
        isInitialized = true
        listener?.onInitializationComplete()
    }

    enum class UnityAdsLoadError {
        INITIALIZE_FAILED,
        INTERNAL_ERROR,
        INVALID_ARGUMENT,
        NO_FILL,
        TIMEOUT,
    }
}
