// Stand-in for an obfuscated Appodeal SDK text helper (com.appodeal.ads.d4_2): only the call this app makes.
package com.appodeal.ads

object d4_2 {
    /** The network name with its first letter capitalised, as shown in log messages. */
    @JvmStatic
    fun d(name: String): String = name.replaceFirstChar { it.uppercaseChar() }
}
