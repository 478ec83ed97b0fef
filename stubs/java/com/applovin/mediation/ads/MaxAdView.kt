// Stand-in for AppLovin MAX's MaxAdView: only the members this app calls.
package com.applovin.mediation.ads

class MaxAdView {
    fun loadAd() {
    }
}
