// Stand-in for an InMobi SDK internal task (obfuscated x2_2): it has no work to do without the SDK.
package com.inmobi.media

class x2_2 {
    companion object {
        @JvmStatic
        fun a() {}
    }
}
