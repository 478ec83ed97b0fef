// Stand-in for Sentry's connection status (obfuscated o0_2).
package io.sentry

enum class o0_2 {
    CONNECTED,
    DISCONNECTED,
    NO_PERMISSION,
    UNKNOWN
}
