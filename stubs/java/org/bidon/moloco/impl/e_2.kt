// Stand-in for the Bidon Moloco adapter's banner ad: only the members this app calls.
package org.bidon.moloco.impl

import android.util.Log
import org.bidon.sdk.adapter.AdEvent

open class e_2 {
    @JvmField
    var c: Any? = null

    @JvmField
    var d: Any? = null

    fun emitEvent(event: AdEvent) {
        Log.d("BidonMoloco", "Event: $event")
    }
}
