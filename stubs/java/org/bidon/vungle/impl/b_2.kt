// Stand-in for the Bidon Vungle adapter's banner params: only the members this app calls.
package org.bidon.vungle.impl

import android.content.Context
import org.bidon.sdk.ads.banner.BannerFormat
import org.bidon.sdk.stats.models.BidType

open class b_2(
    @JvmField val a: Context,
    @JvmField val b: BannerFormat,
    @JvmField val c: Bid,
    @JvmField val f: String?,
) {
    interface Bid {
        fun getBidType(): BidType
    }
}
