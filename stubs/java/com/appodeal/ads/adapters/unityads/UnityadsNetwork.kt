// Stand-in for the Appodeal Unity Ads adapter's network: initialized once Unity Ads is, sends no impression events.
package com.appodeal.ads.adapters.unityads

import android.content.Context
import com.unity3d.ads.UnityAds

class UnityadsNetwork {
    val unityMetaData: Any? = null

    fun isInitialized(): Boolean = UnityAds.isInitialized

    fun subscribeOnImpressionEvents(context: Context) {}
}
