// Stand-in for an obfuscated SDK coroutine block (com.appodeal.ads.b2_2) that delivers an ad revenue event: sends nothing.
package com.appodeal.ads

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class b2_2(private val service: Any?, private val data: Any?, completion: Continuation<*>?) :
    (CoroutineScope, Continuation<Any?>) -> Any? {
    /** The media download block's form (repository, url, file, param, download): downloads nothing. */
    constructor(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?, completion: Continuation<*>?, kind: Int) : this(a, b, completion)

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? = Unit
}
