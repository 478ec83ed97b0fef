package ads.events

import ads.waterfall.NetworkAd
import ads.waterfall.PackRow
import app.adapter.MultiDelegate
import com.appodeal.ads.adapters.iab.utils.c_2
import io.bidmachine.AdsFormat
import io.bidmachine.protobuf.Waterfall

/** Where a waterfall loader creates its ads and sends their events. */
interface EventSink {
    /** A new ad of this network for [adUnit], or null when the network cannot make one. */
    fun createAd(
        network: c_2,
        scheduler: PackRow,
        adsFormat: AdsFormat,
        adUnit: Waterfall.Configuration.AdUnit,
        delegate: MultiDelegate
    ): NetworkAd?
}
