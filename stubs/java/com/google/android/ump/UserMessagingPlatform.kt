// Stand-in for Google UMP's UserMessagingPlatform.
package com.google.android.ump

import android.content.Context

/**
 * Ignores context; one instance.
 */
object UserMessagingPlatform {
    private val information = ConsentInformation()

    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation = information
}
