// Stand-in for an InMobi SDK internal task (obfuscated v6_2): it has no work to do without the SDK.
package com.inmobi.media

class v6_2 {
    companion object {
        @JvmStatic
        fun a(unit: ec, task: v6_2, value: String) {}
    }
}
