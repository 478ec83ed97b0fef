// Stand-in for an obfuscated Appodeal SDK class (com.appodeal.ads.u_2): only the members this app calls.
package com.appodeal.ads

open class u_2 {
    @JvmField
    var v: Any? = null
}
