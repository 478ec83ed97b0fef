// Stand-in for a myTracker SDK internal billing reader (obfuscated m0_2): ignores the (always empty) product details.
package com.my.tracker.obfuscated

class m0_2 {
    companion object {
        @JvmStatic
        fun a(reader: m0_2, billingResult: Any?, details: List<*>?) {}
    }
}
