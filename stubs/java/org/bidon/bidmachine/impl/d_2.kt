// Stand-in for the Bidon BidMachine banner adapter.
package org.bidon.bidmachine.impl

import android.util.Log
import org.bidon.sdk.adapter.AdEvent
import org.bidon.sdk.adapter.DemandId

class d_2(@JvmField val b: Source) {
    @JvmField
    var d: Any? = null

    @JvmField
    var e: Any? = null

    /**
     * Only logs the event, while in Bidon emitEvent passes it on to the adapter's ad event flow.
     */
    fun emitEvent(event: AdEvent) {
        Log.d("BidMachineBanner", event.toString())
    }

    class Source(val demandId: DemandId)
}
