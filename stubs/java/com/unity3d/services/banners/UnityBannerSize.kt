// Stand-in for the Unity Ads SDK's UnityBannerSize.
package com.unity3d.services.banners

class UnityBannerSize(val width: Int, val height: Int)
