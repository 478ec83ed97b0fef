// Stand-in for the Bidon BidMachine adapter's banner auction params.
package org.bidon.bidmachine

import android.app.Activity
import io.bidmachine.CustomParams
import org.bidon.sdk.ads.banner.BannerFormat
import org.bidon.sdk.auction.models.AdUnit

class a_2(
    @JvmField val a: Double,
    @JvmField val b: AdUnit,
    @JvmField val c: Activity,
    @JvmField val d: BannerFormat,
    @JvmField val e: Long,
    @JvmField val f: CustomParams,
    @JvmField val g: String?,
    @JvmField val h: String?
)
