// Stand-in for the Bidon SDK's BannerListener: only the members this app calls.
package org.bidon.sdk.ads.banner

import org.bidon.sdk.ads.Ad
import org.bidon.sdk.logs.analytic.AdValue

interface BannerListener {
    fun onRevenuePaid(ad: Ad, adValue: AdValue)
}
