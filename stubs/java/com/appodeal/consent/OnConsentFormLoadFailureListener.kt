// Stand-in for the Appodeal consent SDK's OnConsentFormLoadFailureListener.
package com.appodeal.consent

fun interface OnConsentFormLoadFailureListener {
    fun onConsentFormLoadFailure(error: ConsentManagerError)
}
