// Stand-in for the Appodeal Unity Ads adapter's network: never initialized, sends no impression events.
package com.appodeal.ads.adapters.unityads

import android.content.Context

class UnityadsNetwork {
    val unityMetaData: Any? = null

    fun isInitialized(): Boolean = false

    fun subscribeOnImpressionEvents(context: Context) {}
}
