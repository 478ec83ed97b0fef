/*
 * Carries read-only device data: idfa, tracking flag, nullable app key, locale, timezone, screen
 * size and density.
 */
package com.appodeal.consent.networking

internal class DeviceInfo2(
    val idfa: String,
    val trackingEnabled: Boolean,
    val appKey: String?,
    val locale: String?,
    val screenWidth: Int,
    val screenHeight: Int,
    val density: Float,
    val timezone: String?
)
