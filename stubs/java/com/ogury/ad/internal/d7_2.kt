// Stand-in for an obfuscated Ogury SDK class (com.ogury.ad.internal.d7_2): only the callback this app calls.
package com.ogury.ad.internal

open class d7_2 {
    companion object {
        @JvmStatic
        fun a(value: String, target: d7_2) {}
    }
}
