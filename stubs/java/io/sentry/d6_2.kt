// Stand-in for Sentry's options (obfuscated d6_2): the connection status provider, which cannot tell.
package io.sentry

class d6_2 {
    fun interface ConnectionStatusProvider {
        fun a(): o0_2
    }

    val connectionStatusProvider = ConnectionStatusProvider { o0_2.UNKNOWN }
}
