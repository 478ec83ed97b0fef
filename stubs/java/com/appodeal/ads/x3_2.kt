// Stand-in for the Appodeal SDK's obfuscated revenue tracker (com.appodeal.ads.x3_2): only the members this app uses.
package com.appodeal.ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class x3_2 {
    @JvmField
    val a: Lazy<Any?> = lazy { CoroutineScope(SupervisorJob() + Dispatchers.Default) }

    @JvmField
    var b: Callback? = null

    interface Callback {
        fun onImpression(adType: String, demandSource: String?, adUnitName: String?, revenue: Double)

        fun onWaterfallStart(adType: String)
    }
}
