// Stand-in for the Facebook SDK's pending token refresh (obfuscated d_2): response, old token, permission changes.
package com.facebook

import java.util.concurrent.atomic.AtomicBoolean

class d_2(
    @JvmField val a: Response,
    @JvmField val b: AccessToken,
    @JvmField val c: AtomicBoolean,
    @JvmField val d: Set<String>?,
    @JvmField val e: Set<String>?,
    @JvmField val f: Set<String>?,
    @JvmField val g: g_2
) {
    /** Refresh response: absolute expiry a, relative expiry b (seconds), token c, graph domain d, data access expiry e. */
    class Response {
        @JvmField
        var a: Int = 0

        @JvmField
        var b: Int = 0

        @JvmField
        var c: Any? = null

        @JvmField
        var d: Any? = null

        @JvmField
        var e: Any? = null
    }
}
