// Stand-in for the Appodeal SDK's obfuscated "notify network listeners" coroutine block (com.appodeal.ads.network.state.a_2).
package com.appodeal.ads.network.state

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class a_2(private val observer: c_2, completion: Continuation<*>?) : (CoroutineScope, Continuation<Any?>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? {
        for (listener in observer.b) listener.onNetworkAvailable()
        return Unit
    }
}
