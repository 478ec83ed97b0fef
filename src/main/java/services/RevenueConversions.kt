package services

import com.applovin.mediation.MaxAd
import com.appodeal.ads.revenue.RevenueInfo

/** The revenue of a MAX ad from [networkName]; the ad type is not known here, so it is 0. */
fun AppServices.toRevenueInfo(networkName: String?, ad: MaxAd): RevenueInfo =
    RevenueInfo(0, networkName, ad.adUnitId, ad.revenue)
