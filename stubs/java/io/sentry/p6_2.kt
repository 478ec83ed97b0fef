// Stand-in for Sentry's span (obfuscated p6_2): whether it is finished (f) and its end time (b).
package io.sentry

class p6_2 {
    @JvmField
    var f: Boolean = false

    @JvmField
    var b: Any? = null
}
