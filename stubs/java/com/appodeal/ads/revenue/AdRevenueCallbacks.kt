// Stand-in for the Appodeal ad SDK's AdRevenueCallbacks: the revenue listener the SDK facade holds.
package com.appodeal.ads.revenue

interface AdRevenueCallbacks {
    fun onAdRevenueReceive(revenueInfo: RevenueInfo)
}
