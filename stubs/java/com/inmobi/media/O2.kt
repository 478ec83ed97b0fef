// Stand-in for an InMobi SDK internal task (obfuscated O2): it has no work to do without the SDK.
package com.inmobi.media

class O2 {
    companion object {
        @JvmStatic
        fun a() {}
    }
}
