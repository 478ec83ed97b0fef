// Stand-in for the Appodeal consent SDK's OnConsentFormLoadSuccessListener.
package com.appodeal.consent

fun interface OnConsentFormLoadSuccessListener {
    fun onConsentFormLoadSuccess(form: ConsentForm)
}
