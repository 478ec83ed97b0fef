// Stand-in for the Bidon SDK's banner manager show-failure callback.
package org.bidon.sdk.ads.banner

import org.bidon.sdk.config.BidonError

class `BannerManager$showAd$1$1` {
    companion object {
        @JvmStatic
        fun b(manager: BannerManager, error: BidonError) {
        }
    }
}
