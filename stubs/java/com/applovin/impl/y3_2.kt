// Stand-in for an obfuscated AppLovin SDK class (com.applovin.impl.y3_2): only the flag setter this app calls.
package com.applovin.impl

open class y3_2 {
    @JvmField
    var flag = false

    companion object {
        @JvmStatic
        fun j(target: y3_2?, flag: Boolean) {
            target?.flag = flag
        }
    }
}
