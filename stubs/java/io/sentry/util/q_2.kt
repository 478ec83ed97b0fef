// Stand-in for Sentry's random source (obfuscated q_2): a shared random that fills byte arrays.
package io.sentry.util

import java.util.Random

class q_2 private constructor() {
    private val random = Random()

    fun b(bytes: ByteArray) {
        random.nextBytes(bytes)
    }

    companion object {
        private val instance = q_2()

        @JvmStatic
        fun a(): q_2 = instance
    }
}
