package ads

import errors.AdError

/** Told when a [LoadableAd] fails to load. */
interface AdLoadListener {
    fun onLoadFailed(ad: LoadableAd, error: AdError)
}
