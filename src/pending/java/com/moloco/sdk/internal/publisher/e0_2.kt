package com.moloco.sdk.internal.publisher

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import androidx.annotation.StringRes
import kotlin.reflect.KClass

/**
 * Small helpers of the app: opening links, the network state, Kotlin and Java classes.
 */
object e0_2 {
    /** Opens url in the app that views it; nothing happens when no app can. */
    @JvmStatic
    fun R(context: Context, url: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // no browser on the device
        }
    }

    /** Opens the link a string resource holds. */
    @JvmStatic
    fun Q(context: Context, @StringRes url: Int) = R(context, context.getString(url))

    /** True when the active network reaches the internet. */
    @JvmStatic
    fun C(context: Context): Boolean {
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** True when a network is connected, whether or not it is validated. */
    @JvmStatic
    fun B(context: Context): Boolean =
        context.getSystemService(ConnectivityManager::class.java)?.activeNetwork != null

    @JvmStatic
    fun v(kClass: KClass<*>): Class<*> = kClass.java

    @JvmStatic
    fun z(javaClass: Class<*>): KClass<*> = javaClass.kotlin
}
