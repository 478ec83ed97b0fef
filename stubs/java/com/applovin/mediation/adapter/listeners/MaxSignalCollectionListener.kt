// Stand-in for AppLovin MAX's MaxSignalCollectionListener.
package com.applovin.mediation.adapter.listeners

interface MaxSignalCollectionListener {
    fun onSignalCollected(signal: String)

    fun onSignalCollectionFailed(errorMessage: String)
}
