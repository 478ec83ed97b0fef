// Stand-in for the Appodeal SDK's obfuscated segment device info (com.appodeal.ads.segments.h_2): its providers and defaults.
package com.appodeal.ads.segments

class h_2 {
    companion object {
        @JvmField
        var c: h_2? = null

        @JvmField
        val g: Map<String, e_2> = HashMap()

        @JvmField
        val d: Map<String, Any?> = HashMap()
    }
}
