/*
 * Maps consent-form load success, Play services Task completion and failure, and the h_2
 * call/response pair onto one continuation. Successes resume with a value: asSuccess-wrapped for
 * the Task and form callbacks, and the raw body for responses. Failures resume with an exception.
 * Only the Task listeners check isActive first, so a Task signal that arrives after the
 * continuation has finished or been cancelled is skipped; the form and response callbacks resume
 * unconditionally.
 */
package com.appodeal.ads.regulator.usecases

import android.util.Log
import androidx.fragment.app.h0_2
import com.appodeal.ads.ext.asSuccess
import com.appodeal.consent.ConsentForm
import com.appodeal.consent.OnConsentFormLoadSuccessListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.moloco.sdk.internal.publisher.e0_2
import dv.e_2
import dv.h_2
import dv.m0_2
import dv.q_2
import hu.l0_2
import app.pack2.m_2
import `is`.g_2
import jt.k_2
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.reflect.KClass
import java.lang.reflect.Method

public class ConsentFormLoadCallback(
    private val continuation: k_2,
) : OnConsentFormLoadSuccessListener,
    OnCompleteListener<Any?>,
    OnFailureListener,
    h_2 {

    override fun onComplete(task: Task<Any?>) {
        if (continuation.isActive) {
            // The task's result is discarded; completion alone counts as success with Unit.
            continuation.resume(asSuccess(Unit))
        }
    }

    override fun onConsentFormLoadSuccess(consentForm: ConsentForm) {
        continuation.resume(asSuccess(consentForm))
    }

    override fun onFailure(exception: Exception) {
        if (continuation.isActive) {
            // The exception is logged and then resumed into the continuation, but only while it is
            // still active.
            Log.e("AppSetIdInfoManager", "AppSetId wasn't received. Exception", exception)
            continuation.resumeWithException(exception)
        }
    }

    override fun K(call: e_2, response: m0_2) {
        val successful = response.a.q
        if (successful) {
            val body = response.b
            if (body == null) {
                // A successful response without a body: report the invoked method
                val request: l0_2 = call.request()
                // request.e is indexed by the KClass for q_2, and the value is cast to that type
                // so its b field can be read as the Method. The !! throws a NullPointerException
                // if the lookup yields null.
                val type: KClass<*> = e0_2.z(q_2::class.java)
                val invocation = e0_2.v(type).cast(request.e[type])!!
                val method: Method = (invocation as q_2).b
                // The exception message names m_2 and the method, not the actual request.
                continuation.resumeWithException(
                    g_2(
                        "Response from " + m_2::class.java.name + "." + method.name +
                            " was null but response body type was declared as non-null"
                    )
                )
                return
            }
            continuation.resume(body)
            return
        }
        // When response.a.q is false, the response is wrapped in h0_2 and resumed as an exception.
        continuation.resumeWithException(h0_2(response))
    }

    override fun t(call: e_2, throwable: Throwable) {
        continuation.resumeWithException(throwable)
    }
}
