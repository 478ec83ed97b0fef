// Stand-in for Sentry's scope callback (obfuscated y3_2).
package io.sentry

interface y3_2 {
    fun h(scope: y0_2)
}
