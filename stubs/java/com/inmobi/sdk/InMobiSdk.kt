// Stand-in for the InMobi SDK facade: its background task, which has nothing to do.
package com.inmobi.sdk

class InMobiSdk {
    companion object {
        @JvmStatic
        fun b() {}
    }
}
