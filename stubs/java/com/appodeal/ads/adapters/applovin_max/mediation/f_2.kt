// Stand-in for the Appodeal AppLovin MAX adapter's obfuscated mediation-extras helper (com.appodeal.ads.adapters.applovin_max.mediation.f_2): no mediated networks, so nothing is set.
package com.appodeal.ads.adapters.applovin_max.mediation

import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView

object f_2 {
    /** Passes the networks' extras to the ad view before it loads; there are none here. */
    @JvmStatic
    fun a(adView: MaxAdView, networks: Any?, format: MaxAdFormat) {
    }
}
