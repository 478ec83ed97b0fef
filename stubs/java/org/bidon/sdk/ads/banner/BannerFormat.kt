// Stand-in for the Bidon SDK's BannerFormat: only the members this app calls.
package org.bidon.sdk.ads.banner

enum class BannerFormat {
    Banner,
    LeaderBoard,
    MRec,
    Adaptive,
}
