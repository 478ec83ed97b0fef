// Stand-in for an InMobi SDK internal task (obfuscated oe_2): it has no work to do without the SDK.
package com.inmobi.media

class oe_2 {
    companion object {
        @JvmStatic
        fun b() {}
    }
}
