package ads.waterfall

import ads.core.AdLoadError

/** Receives the outcome of a [NetworkAd.load]; the network callbacks forward to it. */
interface LoadCallback {
    /** [ad] loaded; [result] is what the network answered, or null when it gave nothing. */
    fun onLoaded(ad: NetworkAd, result: AdResponseInfo?)

    fun onLoadFailed(ad: NetworkAd, error: AdLoadError)
}
