package ads.waterfall

import android.view.View
import app.adapter.MultiDelegate
import com.appodeal.ads.adapters.iab.utils.c_2
import io.bidmachine.AdsFormat
import io.bidmachine.protobuf.Waterfall

/** A waterfall banner: once loaded, its view is placed by the caller. */
abstract class BannerNetworkAd(
    network: c_2,
    scheduler: PackRow,
    adsFormat: AdsFormat,
    adUnit: Waterfall.Configuration.AdUnit,
    delegate: MultiDelegate
) : NetworkAd(network, scheduler, adsFormat, adUnit, delegate) {
    /** Null until loaded and after destroy. */
    abstract fun getAdView(): View?
}
