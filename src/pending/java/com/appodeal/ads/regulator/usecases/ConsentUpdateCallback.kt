/*
 * Routes consent-info update results, UMP form load failures and h_2 responses into one
 * continuation. Update success and failure both resume normally, with asSuccess(Unit) or
 * asFailure(error). A UMP form error is logged, converted with toConsentManagerError and resumed
 * as an exception instead.
 */
package com.appodeal.ads.regulator.usecases

import com.appodeal.ads.ext.asFailure
import com.appodeal.ads.ext.asSuccess
import com.appodeal.consent.ConsentInfoUpdateCallback
import com.appodeal.consent.ConsentManagerError
import com.appodeal.consent.ump.toConsentManagerError
import com.facebook.internal.y_2
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import dv.e_2
import dv.h_2
import dv.m0_2
import jt.k_2
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

public class ConsentUpdateCallback(
    private val continuation: k_2,
) : ConsentInfoUpdateCallback, UserMessagingPlatform.OnConsentFormLoadFailureListener, h_2 {

    override fun onUpdated() {
        continuation.resume(asSuccess(Unit))
    }

    override fun onFailed(error: ConsentManagerError) {
        continuation.resume(asFailure(error))
    }

    override fun onConsentFormLoadFailure(umpError: FormError) {
        y_2.c("[UMP] UmpConsentForm - OnConsentFormLoadFailureListener: $umpError", null)

        // Unlike onFailed, this path makes the suspended caller throw rather than receive a
        // failure value.
        continuation.resumeWithException(umpError.toConsentManagerError())
    }

    override fun K(call: e_2, response: m0_2) {
        // The whole response is resumed without checking response.a.q, so an unsuccessful response
        // still reaches the caller as a value.
        continuation.resume(response)
    }

    override fun t(call: e_2, throwable: Throwable) {
        continuation.resumeWithException(throwable)
    }
}
