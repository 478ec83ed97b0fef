// Stand-in for an InMobi SDK internal task (obfuscated t4_2): it has no work to do without the SDK.
package com.inmobi.media

class t4_2 {
    companion object {
        @JvmStatic
        fun a(task: t4_2?, value: Any?, flag: Boolean) {}
    }
}
