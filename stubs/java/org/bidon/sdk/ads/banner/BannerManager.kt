// Stand-in for the Bidon SDK's BannerManager: only the members this app calls.
package org.bidon.sdk.ads.banner

open class BannerManager {
    @JvmField
    var bannerListener: BannerListener? = null
}
