// Stand-in for the IAB Open Measurement SDK's Omid facade (Appodeal build): keeps only an active flag.
package com.iab.omid.library.appodeal

import android.content.Context

object Omid {
    private var active = false

    @JvmStatic
    fun isActive(): Boolean = active

    @JvmStatic
    fun activate(context: Context) {
        active = true
    }

    @JvmStatic
    fun updateLastActivity() {}
}
