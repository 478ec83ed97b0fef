// Stand-in for the Bidon SDK's BannerFormat height extension: only the members this app calls.
package org.bidon.sdk.ads.banner.ext

import org.bidon.sdk.ads.banner.BannerFormat

fun BannerFormat.getHeight(): Int = when (this) {
    BannerFormat.LeaderBoard -> 90
    BannerFormat.MRec -> 250
    else -> 50
}
