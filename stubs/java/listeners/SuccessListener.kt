// Stand-in for the Appodeal consent SDK's UMP update success callback: resumes the waiting caller with the consent information.
package listeners

import com.google.android.ump.ConsentInformation
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SuccessListener(
    private val kind: Int,
    private val continuation: Continuation<Any?>,
    private val information: ConsentInformation
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        continuation.resume(information)
    }
}
