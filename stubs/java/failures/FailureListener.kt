// Stand-in for the Appodeal consent SDK's UMP update failure callback: resumes the waiting caller with the error.
package failures

import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class FailureListener(private val continuation: Continuation<Any?>) :
    ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(error: FormError) {
        continuation.resume(error)
    }
}
