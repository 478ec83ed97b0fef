// Stand-in for the Appodeal ad SDK's UnifiedFullscreenAdCallback: the calls this app makes.
package com.appodeal.ads.unified

interface UnifiedFullscreenAdCallback : UnifiedAdCallback {
    fun onAdLoaded()
}
