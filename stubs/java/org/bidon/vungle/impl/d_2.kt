// Stand-in for the Bidon Vungle adapter's banner ad: only the members this app calls.
package org.bidon.vungle.impl

import android.util.Log
import org.bidon.sdk.adapter.AdEvent
import org.bidon.sdk.adapter.DemandId

open class d_2(@JvmField val b: Delegate) {
    @JvmField
    var c: Any? = null

    fun emitEvent(event: AdEvent) {
        Log.d("BidonVungle", "Event: $event")
    }

    interface Delegate {
        fun getDemandId(): DemandId
    }
}
