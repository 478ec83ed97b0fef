// Stand-in for the Unity Ads SDK's token listener.
package com.unity3d.ads

interface IUnityAdsTokenListener {
    fun onUnityAdsTokenReady(token: String)
}
