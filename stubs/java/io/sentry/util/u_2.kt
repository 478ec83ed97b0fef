// Stand-in for Sentry's hex helper (obfuscated u_2): hex digits and writing a long as 16 of them.
package io.sentry.util

class u_2 {
    companion object {
        @JvmField
        val a = "0123456789abcdef".toCharArray()

        @JvmStatic
        fun a(dest: CharArray, value: Long) {
            for (i in 0 until 16) {
                dest[i] = a[((value ushr (60 - 4 * i)) and 0xfL).toInt()]
            }
        }
    }
}
