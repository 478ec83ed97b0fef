// Stand-in for an InMobi SDK internal task (obfuscated V8): it has no work to do without the SDK.
package com.inmobi.media

class V8 {
    companion object {
        @JvmStatic
        fun B(task: V8?, flag: Boolean) {}
    }
}
