/*
 * Bridges three callback styles onto one continuation, so whichever source fires resumes the
 * suspended caller. These are consent-form load failure, Play services Task completion, and the
 * h_2 call/response pair. Since a continuation may be resumed only once, each instance should
 * receive a single completion.
 */
package com.appodeal.ads.regulator.usecases

import androidx.fragment.app.h0_2
import com.appodeal.ads.ext.asFailure
import com.appodeal.consent.ConsentManagerError
import com.appodeal.consent.OnConsentFormLoadFailureListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import dv.e_2
import dv.h_2
import dv.m0_2
import jt.k_2
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

public class ConsentFormFailureCallback(
    private val continuation: k_2,
) : OnConsentFormLoadFailureListener, h_2, OnCompleteListener<Any?> {

    override fun onConsentFormLoadFailure(error: ConsentManagerError) {
        // Load failure arrives as a normal resumed value wrapped by asFailure, not as an
        // exception.
        continuation.resume(asFailure(error))
    }

    override fun onComplete(task: Task<Any?>) {
        val exception = task.exception
        when {
            exception == null -> {
                // A cancelled task with no exception goes through continuation.m(null) instead of
                // resume.
                if (task.isCanceled) {
                    continuation.m(null)
                } else {
                    continuation.resume(task.result)
                }
            }

            else -> continuation.resumeWithException(exception)
        }
    }

    override fun K(call: e_2, response: m0_2) {
        // response.a.q decides success; otherwise the response is wrapped in h0_2 and resumed as
        // an exception.
        val successful = response.a.q
        if (successful) {
            continuation.resume(response.b)
            return
        }
        continuation.resumeWithException(h0_2(response))
    }

    override fun t(call: e_2, throwable: Throwable) {
        // Call failures are passed to the caller unchanged as exceptions.
        continuation.resumeWithException(throwable)
    }
}
