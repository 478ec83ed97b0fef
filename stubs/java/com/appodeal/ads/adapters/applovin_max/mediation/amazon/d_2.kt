// Stand-in for the Appodeal MAX adapter's obfuscated Amazon bid loader block (com.appodeal.ads.adapters.applovin_max.mediation.amazon.d_2): loads no bid.
package com.appodeal.ads.adapters.applovin_max.mediation.amazon

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class d_2(private val size: Any?, completion: Continuation<*>?) : (CoroutineScope, Continuation<Any?>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? = null
}
