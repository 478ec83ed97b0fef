/*
 * Pairs a consent status with a CMP type; toString prints both fields.
 */
package com.appodeal.consent.networking

import com.appodeal.consent.CmpType
import com.appodeal.consent.ConsentStatus

internal class InfoUpdateResponse(
    val status: ConsentStatus,
    val type: CmpType
) {

    override fun toString() = "InfoUpdateResponse(status=$status, type=$type)"
}
