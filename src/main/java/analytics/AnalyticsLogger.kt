/*
 * Sends analytics events to Firebase Analytics, and every public path ends in logEventNamed. That
 * method writes a debug log line, forwards the name and optional Bundle, and reports any thrown
 * Exception as false instead of propagating it. Numeric event ids become names through
 * AnalyticsEvents.nameOf first. The subscription and pack methods fire more than one event per
 * call: the plain event, then an extra one whose name carries a suffix. The class keeps no state
 * besides the injected FirebaseAnalytics instance.
 */
package analytics

import android.os.Bundle
import android.util.Log
import billing.ProductIds
import com.google.firebase.analytics.FirebaseAnalytics
import com.calnebex.zenrotro.ext.Pack
import com.calnebex.zenrotro.ext.PackContext
import events.AnalyticsEvents
import io.bidmachine.h1_2

class AnalyticsLogger(val analytics: FirebaseAnalytics) {

    companion object {
        fun AnalyticsLogger.logDefault() {
            // Sends event id 8 with no bundle; callers outside the class need this companion
            // extension in scope to use it.
            logEvent(8)
        }
    }

    fun logEvent(eventId: Int, bundle: Bundle? = null): Boolean {
        return logEventNamed(bundle, AnalyticsEvents.nameOf(eventId))
    }

    fun logSubscriptionPaid(product: String, cause: String?) {
        // Fires up to three events and ignores their results. For example, if ProductIds.shortName
        // gives "year" and cause is "trial", the names are event 27's name, "subs_paid_year" and
        // "subs_paid_year_trial".
        logEvent(27)
        logEventNamed(null, "subs_paid"+"_"+ ProductIds.shortName(product))
        if (cause != null)
            logEventNamed(null, "subs_paid"+"_"+ ProductIds.shortName(product)+"_"+cause)
    }

    fun logPackEvent(eventId: Int, pack: Pack) {
        val bundle = Bundle().apply {
            h1_2.H(this, pack)
        }
        logEvent(eventId, bundle)
        // The second event has no bundle, and spaces in the pack name become underscores. For
        // example, an event name "pack_open" and pack "Neon Lights" give "pack_open_Neon_Lights".
        logEventNamed(null, "${AnalyticsEvents.nameOf(eventId)}_${pack.name.replace(" ", "_", false)}")
    }

    fun logEventNamed(bundle: Bundle?, eventName: String): Boolean {
        return try {
            Log.d("Analytics", "eventName: $eventName bundle: $bundle")
            analytics.logEvent(eventName, bundle)
            true
        } catch (e: Exception) {
            false
        }
    }

    fun logShare(contentType: String?, pack: PackContext?, how: String?, likes: Boolean) {
        // Item fields are added only for a non-null pack, but METHOD and "recommend" are always
        // put, even when how is null.
        val bundle = com.android.billingclient.api.a_2.g(FirebaseAnalytics.Param.CONTENT_TYPE, contentType).apply {
            if (pack != null) {
                putString(FirebaseAnalytics.Param.ITEM_ID, pack.packId)
                putString(FirebaseAnalytics.Param.ITEM_NAME, pack.name)
                putString(FirebaseAnalytics.Param.ITEM_BRAND, pack.label)
                putString(FirebaseAnalytics.Param.ITEM_CATEGORY, pack.resolveType().name)
            }
            putString(FirebaseAnalytics.Param.METHOD, how)
            putBoolean("recommend", likes)
        }
        logEventNamed(bundle, FirebaseAnalytics.Event.SHARE)
    }

    fun logPlacement(eventId: Int, placement: String?): Boolean {
        // A null placement sends no bundle at all, rather than a bundle holding a null
        // "placement".
        if (placement == null)
            return this@AnalyticsLogger.logEvent(eventId)
        val placementBundle2 = Bundle()
        placementBundle2.putString("placement", placement)
        return this@AnalyticsLogger.logEvent(eventId, placementBundle2)
    }

}
