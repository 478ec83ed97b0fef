// Stand-in for the Facebook SDK's request error classification (obfuscated f_2): the default one.
package com.facebook.internal

class f_2 {
    object Defaults {
        fun s(): f_2 = f_2()
    }

    companion object {
        @JvmField
        val d = Defaults
    }
}
