// Stand-in for the font loader's failure-delivering runnable (renamed into this package): only the members this app calls.
package com.google.android.material.datepicker

import io.sentry.cache.f_2

class g_2(private val callback: f_2, private val reason: Int, private val kind: Int) : Runnable {
    override fun run() {
        callback.onTypefaceRequestFailed(reason)
    }
}
