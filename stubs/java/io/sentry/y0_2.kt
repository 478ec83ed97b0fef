// Stand-in for Sentry's scope (obfuscated y0_2): runs session work and has no session of its own.
package io.sentry

import java.util.Date

class y0_2 {
    class Session(@JvmField val a: Date?)

    fun z(callback: Runnable) {
        callback.run()
    }

    fun getSession(): Session? = null
}
