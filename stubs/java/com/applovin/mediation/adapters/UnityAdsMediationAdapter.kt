// Stand-in for AppLovin MAX's Unity Ads adapter: the bid token callback this app calls.
package com.applovin.mediation.adapters

import com.applovin.mediation.adapter.listeners.MaxSignalCollectionListener

class UnityAdsMediationAdapter {
    companion object {
        @JvmStatic
        fun a(adapter: UnityAdsMediationAdapter?, listener: MaxSignalCollectionListener?, token: String) {
            listener?.onSignalCollected(token)
        }
    }
}
