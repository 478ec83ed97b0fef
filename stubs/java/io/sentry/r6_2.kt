// Stand-in for Sentry's span-finished callback (obfuscated r6_2).
package io.sentry

interface r6_2 {
    fun d(span: p6_2)
}
