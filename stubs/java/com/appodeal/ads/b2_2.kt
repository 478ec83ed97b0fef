// Stand-in for an obfuscated SDK coroutine block (com.appodeal.ads.b2_2) that delivers an ad revenue event: sends nothing.
package com.appodeal.ads

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class b2_2(private val service: Any?, private val data: Any?, completion: Continuation<*>?) :
    (CoroutineScope, Continuation<Any?>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? = Unit
}
