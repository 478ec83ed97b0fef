/*
 * Holds the two version strings reported for one adapter module.
 */
package com.appodeal.ads.networking.binders

internal data class ModuleInfo(
    val adapterVersion: String,
    val adapterSdkVersion: String
)
