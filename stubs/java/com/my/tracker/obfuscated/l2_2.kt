// Stand-in for a myTracker SDK internal handler (obfuscated l2_2): nothing to do without the SDK.
package com.my.tracker.obfuscated

class l2_2 {
    fun b(event: q2_2?, success: Boolean?, response: b3_2?) {}
}
