// Stand-in for an obfuscated Appodeal SDK helper (com.appodeal.ads.F0): only the function this app calls.
package com.appodeal.ads

object F0 {
    @JvmStatic
    fun a(controller: u_2, adType: h6_2, index: Int, flag: Boolean): Any? = false
}
