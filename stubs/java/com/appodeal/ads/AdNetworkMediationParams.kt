// Stand-in for the Appodeal ad SDK's AdNetworkMediationParams: only the members this app calls.
package com.appodeal.ads

interface AdNetworkMediationParams {
    fun getRestrictedData(): Any?

    fun isTestMode(): Boolean
}
