package com.calnebex.zenrotro.ext

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import services.AppServices

/**
 * Whether a rewarded ad can be fetched and shown now: the device must be online.
 */
fun Activity.canShowAd2(): Boolean {
    val connectivity = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val network = connectivity.activeNetwork ?: return false
    return connectivity.getNetworkCapabilities(network)
        ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
}

/** Premium users see no ads. */
fun Activity.isAdFree(): Boolean = AppServices.isPremium()
