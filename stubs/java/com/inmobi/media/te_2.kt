// Stand-in for an InMobi SDK internal task (obfuscated te_2): it has no work to do without the SDK.
package com.inmobi.media

class te_2 {
    companion object {
        @JvmStatic
        fun f() {}
    }
}
