/*
 * Describes one ad request: its type, optional size and reward flags, timestamps and identifiers.
 */
package com.appodeal.ads.networking.binders

internal data class AdRequest(
    val adType: String,
    val rewardedVideo: Boolean?,
    val largeBanners: Boolean?,
    val mainId: String?,
    val showTimeStamp: Long?,
    val clickTimeStamp: Long?,
    val finishTimeStamp: Long?,
    val impressionId: String?
) : Binder
