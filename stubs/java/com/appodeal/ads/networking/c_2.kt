// Stand-in for the Appodeal SDK's obfuscated Facebook analytics service config (com.appodeal.ads.networking.c_2).
package com.appodeal.ads.networking

class c_2(
    val initTimeoutMs: Long,
    val isEventTrackingEnabled: Boolean,
    val isRevenueTrackingEnabled: Boolean,
)
