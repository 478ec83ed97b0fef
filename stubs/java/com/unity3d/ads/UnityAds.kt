// Stand-in for the Unity Ads SDK's UnityAds: only its load error kinds.
package com.unity3d.ads

object UnityAds {
    enum class UnityAdsLoadError {
        INITIALIZE_FAILED,
        INTERNAL_ERROR,
        INVALID_ARGUMENT,
        NO_FILL,
        TIMEOUT,
    }
}
