// Stand-in for the SDK's lifecycle tracker task (obfuscated b_2): the lifecycle (b), the observer (c) and the started flag (d).
package com.smaato.sdk.core.remoteconfig.publisher

import android.util.Log

class b_2(@JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Any?) {
    /** As the Moloco metrics processor: takes one metric or event and keeps it in the log only. */
    fun a(item: Any?) {
        Log.d("AndroidClientMetrics", "Processed $item")
    }
}
