// Stand-in for the Appodeal SDK's obfuscated services holder (com.appodeal.ads.services.j_2).
package com.appodeal.ads.services

object j_2 {
    @JvmField
    val a: Lazy<Any?> = lazy { i() }
}
