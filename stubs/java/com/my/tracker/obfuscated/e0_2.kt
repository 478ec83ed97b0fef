// Stand-in for a myTracker SDK internal class (obfuscated e0_2) with its list callback.
package com.my.tracker.obfuscated

class e0_2 {
    interface c_2 {
        fun a(list: List<Any?>?)
    }
}
