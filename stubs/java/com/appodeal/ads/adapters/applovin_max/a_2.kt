// Stand-in for the Appodeal AppLovin MAX adapter's obfuscated ad-unit parameters (com.appodeal.ads.adapters.applovin_max.a_2): only the members this app calls.
package com.appodeal.ads.adapters.applovin_max

class a_2(
    /** The mediated networks' settings to pass on to the ad before it loads. */
    @JvmField val b: Any?
)
