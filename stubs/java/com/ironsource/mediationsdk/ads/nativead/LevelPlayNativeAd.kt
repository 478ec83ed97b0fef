// Stand-in for the ironSource SDK's LevelPlayNativeAd: only the internal callbacks this app calls.
package com.ironsource.mediationsdk.ads.nativead

import com.ironsource.mediationsdk.logger.IronSourceError

open class LevelPlayNativeAd {
    companion object {
        @JvmStatic
        fun c(ad: LevelPlayNativeAd) {}

        @JvmStatic
        fun e(ad: LevelPlayNativeAd, error: IronSourceError?) {}
    }
}
