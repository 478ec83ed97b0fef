// Stand-in for an obfuscated Ogury SDK class (com.ogury.ad.internal.qd_2): only the callback this app calls.
package com.ogury.ad.internal

open class qd_2 {
    companion object {
        @JvmStatic
        fun a(component: qd_2, block: (Any?) -> Nothing) {}
    }
}
