// Stand-in for the Appodeal ad SDK's RevenueInfo: the fields this app reads.
package com.appodeal.ads.revenue

class RevenueInfo(
    val adType: Int,
    val demandSource: String?,
    val adUnitName: String?,
    val revenue: Double,
)
