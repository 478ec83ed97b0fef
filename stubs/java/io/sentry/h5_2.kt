// Stand-in for Sentry's log level (obfuscated h5_2).
package io.sentry

enum class h5_2 {
    DEBUG,
    INFO,
    WARNING,
    ERROR,
    FATAL
}
