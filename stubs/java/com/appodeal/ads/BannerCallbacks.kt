// Stand-in for the Appodeal ad SDK's BannerCallbacks: the banner events the app handles.
package com.appodeal.ads

interface BannerCallbacks {
    fun onBannerLoaded(height: Int, isPrecache: Boolean)
    fun onBannerFailedToLoad()
    fun onBannerShown()
    fun onBannerShowFailed()
    fun onBannerClicked()
    fun onBannerExpired()
}
