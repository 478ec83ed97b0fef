/*
 * Loads a Google UMP consent form and later shows it, turning UMP's callbacks into a suspending
 * load and a listener call. prepare must finish with success before show is called, because show
 * uses the form stored by prepare's load callback. Both run on the main dispatcher held in the
 * class.
 */
package com.appodeal.consent.ump

import android.app.Activity
import android.content.Context
import com.appodeal.consent.ConsentForm
import com.appodeal.consent.OnConsentFormDismissedListener
import com.facebook.internal.y_2
import com.google.android.ump.UserMessagingPlatform
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

internal class UmpConsentForm : ConsentForm {

    /**
     * Main.immediate dispatcher, shared by prepare's withContext and by the scope that show
     * launches into, so every UMP call here runs on the main thread.
     */
    private val context = Dispatchers.Main.immediate
    private val scope = CoroutineScope(context)
    private lateinit var umpForm: com.google.android.ump.ConsentForm

    suspend fun prepare(context: Context): Result<Unit> {
        y_2.c("[UMP] UmpConsentForm - prepare", null)
        return withContext(this.context) {
            // Suspends until one of the two load callbacks fires: success stores the form, and
            // failure wraps the UMP error in ConsentRequestError.
            suspendCancellableCoroutine<Result<Unit>> { continuation ->
                UserMessagingPlatform.loadConsentForm(
                    context,
                    { form ->
                        umpForm = form
                        // The isActive check skips resuming a cancelled continuation; resuming it
                        // twice would throw.
                        if (continuation.isActive)
                            continuation.resume(Result.success(Unit))
                    },
                    { loadAdError ->
                        if (continuation.isActive)
                            continuation.resume(Result.failure(ConsentRequestError(loadAdError)))
                    }
                )
            }
        }
    }

    override fun show(activity: Activity, listener: OnConsentFormDismissedListener?) {
        // show returns at once, and the listener is called later from UMP's dismiss callback.
        scope.launch {
            checkNotNull(umpForm) { "ConsentForm must be loaded before showing!" }
            umpForm.show(activity) { formError ->
                if (formError != null) {
                    listener?.onConsentFormDismissed(ConsentShowError(formError))
                } else {
                    // A null argument tells the listener the form closed without error.
                    listener?.onConsentFormDismissed(null)
                }
            }
        }
    }
}
