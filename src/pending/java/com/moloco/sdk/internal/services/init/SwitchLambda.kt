package com.moloco.sdk.internal.services.init

import android.os.Build
import com.moloco.sdk.internal.services.AppInfo
import com.moloco.sdk.internal.services.Frame
import com.moloco.sdk.publisher.MediationInfo
import mediation.MediationHeaders
import tr.n_2

/** Fills in the headers of the SDK init request. */
internal class SwitchLambda(
    private val frame: Frame,
    private val mediationInfo: MediationInfo,
    private val appInfo: AppInfo,
) : (n_2) -> Unit {
    /**
     * Writes into the passed headers in place and returns nothing.
     */
    override fun invoke(headers: n_2) {
        // The OS version is read but not sent.
        val osVersion = Build.VERSION.RELEASE
        MediationHeaders.append(headers, mediationInfo)
        // Sends the app's package name as the bundle identifier.
        headers.l("X-Moloco-App-Bundle", appInfo.packageName)
    }
}
