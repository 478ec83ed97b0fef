// Stand-in for the Appodeal consent SDK's obfuscated "store consent" coroutine block (com.appodeal.consent.cache.b_2): writes the TCF string and the consent to the cache.
package com.appodeal.consent.cache

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class b_2(
    private val tcf: String,
    private val consent: String,
    private val preferences: Any?,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val cache = preferences as c_2
        cache.a.edit().putString("IABTCF_TCString", tcf).apply()
        cache.b.edit().putString("consent", consent).apply()
    }
}
