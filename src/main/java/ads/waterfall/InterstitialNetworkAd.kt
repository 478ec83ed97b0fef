package ads.waterfall

import android.app.Activity
import app.adapter.MultiDelegate
import com.appodeal.ads.adapters.iab.utils.c_2
import io.bidmachine.AdsFormat
import io.bidmachine.protobuf.Waterfall

/** A waterfall interstitial ad: shown full screen over an activity once loaded. */
abstract class InterstitialNetworkAd(
    network: c_2,
    scheduler: PackRow,
    adsFormat: AdsFormat,
    adUnit: Waterfall.Configuration.AdUnit,
    delegate: MultiDelegate
) : NetworkAd(network, scheduler, adsFormat, adUnit, delegate) {
    abstract fun show(activity: Activity, showListener: ShowListener)
}
