package com.appodeal.advertising

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Close handler; kind 1 resumes the continuation [a] suspended until a channel closes.
 */
class g_2(
    @JvmField val a: Any?,
    @JvmField val kind: Int,
) : (Throwable?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(cause: Throwable?) {
        when (kind) {
            1 -> (a as Continuation<Any?>).resume(Unit)
        }
    }
}
