// Stand-in for the Appodeal consent SDK's OnConsentFormDismissedListener.
package com.appodeal.consent

fun interface OnConsentFormDismissedListener {
    fun onConsentFormDismissed(error: ConsentManagerError?)
}
