// Stand-in for an obfuscated Unity Ads adapter coroutine block (renamed by R8) that writes Unity metadata: writes nothing.
package com.appodeal.ads.adapters.unityads

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class e_2(private val context: Any?, completion: Continuation<*>?, private val kind: Int) :
    (CoroutineScope, Continuation<Any?>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? = Unit
}
