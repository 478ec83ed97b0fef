// Stand-in for the Appodeal SDK's obfuscated Adjust service config (com.appodeal.ads.networking.a_2).
package com.appodeal.ads.networking

class a_2(
    val appToken: String,
    val environment: String,
    val eventTokens: Map<String, String>,
    val isEventTrackingEnabled: Boolean,
    val isRevenueTrackingEnabled: Boolean,
    val initTimeoutMs: Long,
    val initializationMode: String,
)
