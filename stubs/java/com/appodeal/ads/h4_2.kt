// Stand-in for an obfuscated Appodeal SDK config refresher (com.appodeal.ads.h4_2): nothing to refresh offline.
package com.appodeal.ads

object h4_2 {
    @JvmStatic
    fun c() {
    }
}
