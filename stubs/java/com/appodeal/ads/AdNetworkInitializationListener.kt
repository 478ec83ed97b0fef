// Stand-in for the Appodeal ad SDK's AdNetworkInitializationListener: the callbacks this app implements.
package com.appodeal.ads

import com.appodeal.ads.networking.LoadingError

interface AdNetworkInitializationListener {
    fun onInitializationFailed(error: LoadingError)

    fun onInitializationFinished()
}
