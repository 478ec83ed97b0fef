// Stand-in for the Appodeal ad SDK's internal AdType: ad types with their codes and names.
package com.appodeal.ads.modules.common.internal.adtype

enum class AdType(val code: Int, val displayName: String) {
    Interstitial(3, "interstitial"),
    Banner(4, "banner"),
    RewardedVideo(128, "rewarded_video"),
    Mrec(256, "mrec"),
    Native(512, "native"),
}
