// Stand-in for the Facebook SDK's AccessTokenManager (obfuscated g_2): holds the current token in memory.
package com.facebook

import java.util.concurrent.atomic.AtomicBoolean

class g_2 {
    /** The current access token, if any. */
    @JvmField
    var c: AccessToken? = null

    /** Set while a token refresh is in progress. */
    @JvmField
    val d: AtomicBoolean = AtomicBoolean(false)

    /** Replaces the current token; [save] would persist it (nothing is persisted here). */
    fun c(token: AccessToken?, save: Boolean) {
        c = token
    }

    object f {
        private val instance = g_2()

        @JvmStatic
        fun i(): g_2 = instance
    }
}
