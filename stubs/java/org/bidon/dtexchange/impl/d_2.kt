// Stand-in for the Bidon DT Exchange adapter's banner ad: only the members this app calls.
package org.bidon.dtexchange.impl

import android.util.Log
import org.bidon.sdk.adapter.AdEvent
import org.bidon.sdk.adapter.AdViewHolder
import org.bidon.sdk.adapter.DemandId
import org.bidon.sdk.ads.Ad

open class d_2(@JvmField val b: Delegate) {
    @JvmField
    var d: AdViewHolder? = null

    fun emitEvent(event: AdEvent) {
        Log.d("BidonDtExchange", "Event: $event")
    }

    interface Delegate {
        fun getAd(): Ad?
        fun getDemandId(): DemandId
    }
}
