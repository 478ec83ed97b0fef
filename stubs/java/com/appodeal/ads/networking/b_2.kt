// Stand-in for the Appodeal SDK's obfuscated AppsFlyer service config (com.appodeal.ads.networking.b_2).
package com.appodeal.ads.networking

class b_2(
    val devKey: String,
    val appId: String,
    val adId: String,
    val conversionKeys: List<String>,
    val isEventTrackingEnabled: Boolean,
    val isRevenueTrackingEnabled: Boolean,
    val isInternalEventTrackingEnabled: Boolean,
    val trackingMode: String,
    val initTimeoutMs: Long,
    val initializationMode: String,
)
