package com.moloco.sdk.internal.publisher

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.LocaleList
import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LocaleSpan
import android.text.style.RelativeSizeSpan
import androidx.annotation.StringRes
import app.modifier.ModifierHolder
import graphics.ColorConversions
import graphics.ColorValues
import units.DensityInfo
import kotlin.reflect.KClass

/**
 * Small helpers of the app: opening links, the network state, Kotlin and Java classes, modifier chains and text spans.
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

    /** The screen's density, e.g. "420 dpi (2.625x)", as the developer screen shows it. */
    @JvmStatic
    fun u(context: Context): String {
        val metrics = context.resources.displayMetrics
        return "${metrics.densityDpi} dpi (${metrics.density}x)"
    }

    /** The system's version, e.g. "Android 14 (API 34)", as the modified-app screen shows it. */
    @JvmStatic
    fun y(context: Context): String =
        "Android ${android.os.Build.VERSION.RELEASE} (API ${android.os.Build.VERSION.SDK_INT})"

    @JvmStatic
    fun v(kClass: KClass<*>): Class<*> = kClass.java

    @JvmStatic
    fun z(javaClass: Class<*>): KClass<*> = javaClass.kotlin

    /** The modifier followed by [element]. */
    @JvmStatic
    fun o(modifier: ModifierHolder, element: ModifierHolder): ModifierHolder = modifier.then(element)

    /** Colours start..end of the text with the packed [color], unless it is unspecified. */
    @JvmStatic
    fun L(text: Spannable, color: Long, start: Int, end: Int) {
        if (color != ColorValues.UNSPECIFIED) {
            P(text, ForegroundColorSpan(ColorConversions.toArgb(color)), start, end)
        }
    }

    /**
     * Sizes start..end of the text by the packed text unit [fontSize]: sp become pixels through
     * [density], em scale the surrounding size; an unspecified size adds nothing.
     */
    @JvmStatic
    fun M(text: Spannable, fontSize: Long, density: DensityInfo, start: Int, end: Int) {
        val value = Float.fromBits(fontSize.toInt())
        when (fontSize and 0xFF00000000L) {
            0x100000000L -> P(text, AbsoluteSizeSpan(Math.round(value * density.fontScale * density.density)), start, end)
            0x200000000L -> P(text, RelativeSizeSpan(value), start, end)
        }
    }

    /** Marks start..end of the text with [locales], when there are any. */
    @JvmStatic
    fun O(text: Spannable, locales: LocaleList?, start: Int, end: Int) {
        if (locales != null) P(text, LocaleSpan(locales), start, end)
    }

    /** Sets [span] on start..end of the text, excluding both ends (flag 33). */
    @JvmStatic
    fun P(text: Spannable, span: Any, start: Int, end: Int) {
        text.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /** The value stored under [key], or [default] when there is none. */
    @JvmStatic
    fun A(storage: datastore.Storage, key: Any?, default: Any?): Any? = storage.asMap()[key] ?: default
}
