package ads.waterfall

import com.ralrero.protobuf.Struct
import io.bidmachine.AdsFormat
import io.bidmachine.protobuf.Waterfall

/** A loaded ad kept for later: the unit it came from, its format, response and event extras. */
class CachedAd(
    @JvmField val adsFormat: AdsFormat,
    @JvmField val adUnit: Waterfall.Configuration.AdUnit,
    @JvmField val responseInfo: AdResponseInfo?,
    @JvmField val extras: Struct?
)
