// Stand-in for the AppLovin MAX SDK's MaxAdRevenueListener: only the members this app calls.
package com.applovin.mediation

interface MaxAdRevenueListener {
    fun onAdRevenuePaid(ad: MaxAd)
}
