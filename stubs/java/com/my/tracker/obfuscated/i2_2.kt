// Stand-in for a myTracker SDK internal download tracker (obfuscated i2_2): nothing to report without the SDK.
package com.my.tracker.obfuscated

class i2_2 {
    companion object {
        @JvmStatic
        fun a(tracker: i2_2, loaded: Long, total: Long) {}
    }
}
