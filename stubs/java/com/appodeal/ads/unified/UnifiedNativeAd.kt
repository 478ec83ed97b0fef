// Stand-in for the Appodeal ad SDK's UnifiedNativeAd: its media assets and click processing.
package com.appodeal.ads.unified

import com.appodeal.ads.MediaAssets

open class UnifiedNativeAd {
    val mediaAssets = MediaAssets()

    open fun processClick(callback: Any?) {}
}
