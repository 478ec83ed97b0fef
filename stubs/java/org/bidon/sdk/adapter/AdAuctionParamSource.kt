// Stand-in for the Bidon SDK's auction parameter source.
package org.bidon.sdk.adapter

import android.app.Activity
import org.bidon.sdk.ads.banner.BannerFormat
import org.bidon.sdk.auction.models.AdUnit

class AdAuctionParamSource(val activity: Activity, val bannerFormat: BannerFormat, val adUnit: AdUnit)
