// Stand-in for the Bidon SDK's banner format size helpers.
package org.bidon.sdk.ads.banner.ext

import org.bidon.sdk.ads.banner.BannerFormat

fun BannerFormat.getWidth(): Int = when (this) {
    BannerFormat.LeaderBoard -> 728
    BannerFormat.MRec -> 300
    else -> 320
}

fun BannerFormat.getHeight(): Int = when (this) {
    BannerFormat.LeaderBoard -> 90
    BannerFormat.MRec -> 250
    else -> 50
}
