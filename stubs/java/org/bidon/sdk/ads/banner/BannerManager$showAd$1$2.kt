// Stand-in for the Bidon SDK's banner manager show callback.
package org.bidon.sdk.ads.banner

class `BannerManager$showAd$1$2` {
    companion object {
        @JvmStatic
        fun a(view: BannerView, manager: BannerManager) {
        }
    }
}
