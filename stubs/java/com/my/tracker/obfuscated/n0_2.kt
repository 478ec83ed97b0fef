// Stand-in for a myTracker SDK internal handler (obfuscated n0_2): nothing to do without the SDK.
package com.my.tracker.obfuscated

class n0_2 {
    fun b(list: List<Any?>?) {}
}
