// Stand-in for an obfuscated Appodeal SDK callback (com.appodeal.ads.g1_2): only the call this app makes.
package com.appodeal.ads

fun interface g1_2 {
    fun invoke()
}
