// Stand-in for the Appodeal ad SDK's UnifiedNativeCallback: the calls this app makes.
package com.appodeal.ads.unified

interface UnifiedNativeCallback {
    fun onAdClicked()
}
