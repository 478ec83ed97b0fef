// Stand-in for an InMobi SDK internal task (obfuscated L3): it has no work to do without the SDK.
package com.inmobi.media

class L3 {
    companion object {
        @JvmStatic
        fun R() {}

        @JvmStatic
        fun N() {}

        @JvmStatic
        fun L() {}
    }
}
