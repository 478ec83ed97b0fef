// Stand-in for the Play Install Referrer library's client: there is no referrer service, so setup reports it unavailable.
package com.android.installreferrer.api

import android.content.Context

class InstallReferrerClient private constructor() {
    fun startConnection(listener: InstallReferrerStateListener) {
        listener.onInstallReferrerSetupFinished(SERVICE_UNAVAILABLE)
    }

    class Builder(private val context: Context) {
        fun build(): InstallReferrerClient = InstallReferrerClient()
    }

    companion object {
        const val SERVICE_UNAVAILABLE = 1

        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder(context)
    }
}
