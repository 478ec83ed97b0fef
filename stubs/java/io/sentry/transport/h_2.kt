// Stand-in for Sentry's transport gate (obfuscated h_2).
package io.sentry.transport

interface h_2 {
    fun isConnected(): Boolean
}
