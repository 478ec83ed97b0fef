// Stand-in for the Appodeal Unity Ads adapter's initialization listener: passes Unity's answer to the Appodeal callback.
package com.appodeal.ads.adapters.unityads

import com.appodeal.ads.AdNetworkInitializationListener
import com.unity3d.ads.IUnityAdsInitializationListener

class `UnityadsNetwork$initialize$1$1`(private val callback: AdNetworkInitializationListener) :
    IUnityAdsInitializationListener {
    override fun onInitializationComplete() {
        callback.onInitializationFinished()
    }
}
