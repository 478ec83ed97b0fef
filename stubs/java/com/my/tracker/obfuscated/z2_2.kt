// Stand-in for a myTracker SDK internal callback (obfuscated z2_2).
package com.my.tracker.obfuscated

interface z2_2 {
    fun a(first: Any?, second: Any?, third: Any?)
}
