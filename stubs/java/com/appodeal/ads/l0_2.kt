// Stand-in for an obfuscated Appodeal SDK suspend predicate (com.appodeal.ads.l0_2): [kind] 7 waits for false, any other kind for true.
package com.appodeal.ads

import kotlin.coroutines.Continuation

class l0_2(arity: Int, completion: Continuation<*>?, private val kind: Int) : suspend (Any?) -> Boolean {
    override suspend fun invoke(value: Any?): Boolean = when (kind) {
        7 -> value == false
        else -> value == true
    }
}
