// Stand-in for the Appodeal consent SDK's ConsentManager: no consent form is ever available, status stays Unknown.
package com.appodeal.consent

import android.app.Activity
import android.content.Context

object ConsentManager {
    private var status = ConsentStatus.Unknown

    @JvmStatic
    fun getStatus(): ConsentStatus = status

    @JvmStatic
    fun load(activity: Activity, successListener: Any?, failureListener: OnConsentFormLoadFailureListener) {
        failureListener.onConsentFormLoadFailure(ConsentManagerError("Consent form is not available"))
    }

    /** Shows the loaded form; this stand-in's forms show nothing and are dismissed at once. */
    @JvmStatic
    fun a(activity: Activity?, listener: OnConsentFormDismissedListener?, form: ConsentForm) {
        listener?.onConsentFormDismissed(null)
    }

    /** Loads a consent form; none is available here, so every load fails. */
    val getConsentForm = FormLoader()

    val privacyPreferences: Any? = null

    val consentInformation: Any? = null

    class FormLoader {
        suspend fun a(context: Context, preferences: Any?, information: Any?): Result<ConsentForm> =
            Result.failure(ConsentManagerError("Consent form is not available"))
    }

    @JvmStatic
    fun revoke(context: Context) {
        status = ConsentStatus.Unknown
    }
}
