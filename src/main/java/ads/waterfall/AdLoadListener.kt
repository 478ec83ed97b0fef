package ads.waterfall

import ads.core.AdLoadError
import io.bidmachine.TrackEventType
import io.bidmachine.protobuf.Waterfall

/**
 * Load callback of one [GamWaterfallLoader] unit: records the unit's outcome, caches a loaded ad
 * and moves the waterfall on to its next unit.
 */
class AdLoadListener(private val loader: GamWaterfallLoader) : LoadCallback {
    override fun onLoaded(ad: NetworkAd, result: AdResponseInfo?) {
        loader.addResult(ad.adUnit, Waterfall.Result.AdUnit.Status.STATUS_LOADED, result, null)
        val cache = loader.cache
        synchronized(cache.lock) {
            cache.entries.add(CachedAd(ad.adsFormat, ad.adUnit, result, null))
        }
        loader.owner.filled.set(true)
        loader.loadNextUnit(null)
    }

    override fun onLoadFailed(ad: NetworkAd, error: AdLoadError) {
        loader.addResult(ad.adUnit, Waterfall.Result.AdUnit.Status.STATUS_FAILED, null, error)
        loader.sendWaterfallTrackEvent(TrackEventType.Error, ad.adUnit, null, error)
        loader.loadNextUnit(null)
    }
}
