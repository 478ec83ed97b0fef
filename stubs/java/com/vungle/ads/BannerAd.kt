// Stand-in for the Vungle SDK's BannerAd: loads nothing.
package com.vungle.ads

import android.content.Context

open class BannerAd(val context: Context, val placementId: String, val adSize: VungleAdSize) {
    var adListener: Any? = null

    @JvmOverloads
    fun load(adMarkup: String? = null) {}
}
