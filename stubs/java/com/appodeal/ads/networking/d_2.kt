// Stand-in for the Appodeal SDK's obfuscated Firebase service config (com.appodeal.ads.networking.d_2).
package com.appodeal.ads.networking

class d_2(
    val configKeys: List<String>,
    val expirationDurationSec: Long?,
    val isEventTrackingEnabled: Boolean,
    val isRevenueTrackingEnabled: Boolean,
    val isInternalEventTrackingEnabled: Boolean,
    val adRevenueKey: String,
    val initTimeoutMs: Long,
    val initializationMode: String,
)
