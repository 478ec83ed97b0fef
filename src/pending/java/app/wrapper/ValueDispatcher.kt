/*
 * Holds one string value and an integer kind, and serves them through several unrelated callback
 * interfaces, with each override using kind to decide what to do with value. test compares value
 * against its argument, get builds a message that ends with value, f returns value or a reshaped
 * copy of it, and a parses value as a report. No method changes either field, so an instance
 * answers the same way on every call.
 */
package app.wrapper

import app.callback.Observer
import app.report.ReportData

import com.facebook.internal.y_2
import com.google.gson.p_2
import com.smaato.sdk.banner.csm.SMABannerNetworkEvent
import com.smaato.sdk.banner.model.csm.BannerCsmAdLoader
import com.smaato.sdk.core.dnsbasedresource.VersionBasedDnsResourceCache
import com.smaato.sdk.core.util.fi.Predicate
import com.smaato.sdk.interstitial.csm.SMAInterstitialNetworkEvent
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmAdLoader
import com.smaato.sdk.rewarded.csm.SMARewardedNetworkEvent
import com.smaato.sdk.rewarded.model.csm.RewardedCsmAdLoader

import io.sentry.y0_2
import io.sentry.y3_2

internal class ValueDispatcher(
    private val value: String,
    private val kind: Int
) : Connection, com.facebook.internal.h_2, Predicate<Any?>, Observer, io.sentry.util.h_2, y3_2 {

    /**
     * The id argument is never read, and kind 14 falls through to the default branches of get, f
     * and test.
     */
    constructor(id: io.sentry.protocol.t_2, value: String) : this(value, 14)

    /**
     * Only a true z makes value get parsed as ReportData; a report missing message or details is
     * not passed on, and any exception from parsing or forwarding is dropped.
     */
    override fun a(z: Boolean) {
        if (z) {
            try {
                val report = ReportData(value)
                if (report.message != null && report.details != null) {
                    y_2.h0(report.name, report.toString())
                }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Every kind reaches the else branch, so this always throws a p_2 built from value.
     */
    override fun construct(): Any = when (kind) {
        else -> throw p_2(value)
    }

    override fun f(): Any {
        return when (kind) {
            12 -> value
            else -> {
                // Other kinds return value without its dashes, so "ab-cd" becomes "abcd"; one
                // short form is first widened to a full dashed layout.
                var normalizedId = value
                if (normalizedId == "0000-0000") {
                    normalizedId = "00000000-0000-0000-0000-000000000000"
                }
                normalizedId.replace("-", "")
            }
        }
    }

    /**
     * Kinds 10 and 11 report a bad gradient parameter and 15 to 20 name the failed show check,
     * while every other kind, 14 included, gets the out-of-window text.
     */
    override fun get(): Any = when (kind) {
        10 -> "Incorrect gradient type parameter - $value"
        11 -> "Incorrect gradient direction parameter - $value"
        15 -> "Show wasn't tracked: view visibility verification failed - $value"
        16 -> "Show wasn't tracked: view transparent verification failed - $value"
        17 -> "Show wasn't tracked: window focus verification failed - $value"
        18 -> "Show wasn't tracked: view size verification failed - $value"
        19 -> "Show wasn't tracked: global visibility verification failed - $value"
        20 -> "Show wasn't tracked: content or root layout not found - $value"
        else -> "Show wasn't tracked: ad view is out of current window - $value"
    }

    override fun h(data: y0_2) {
        data.m(value)
    }

    override fun test(o: Any?): Boolean = when (kind) {
        // Kinds 5 to 8 pass value and the cast argument to the named SDK helpers, so o must have
        // the type that kind expects or the cast throws.
        5 -> BannerCsmAdLoader.b(value, o as SMABannerNetworkEvent?)
        6 -> VersionBasedDnsResourceCache.c(value, o as Map<*, *>?)
        7 -> InterstitialCsmAdLoader.c(value, o as SMAInterstitialNetworkEvent?)
        8 -> RewardedCsmAdLoader.a(value, o as SMARewardedNetworkEvent?)
        // Kind 9 needs an exact match and gives false for a null o, while the default ignores
        // case, so "Abc" passes against "abc".
        9 -> value == o as String?
        else -> value.equals(o as String?, ignoreCase = true)
    }
}
