// Stand-in for an InMobi SDK internal task (obfuscated s_2): it has no work to do without the SDK.
package com.inmobi.media

class s_2 {
    companion object {
        @JvmStatic
        fun d() {}

        @JvmStatic
        fun e() {}
    }
}
