package ads.waterfall

import errors.AdapterError

/**
 * Show events of one full-screen ad. [callback] is the owner's own show callback, which the ad
 * tells directly when the ad is dismissed.
 */
abstract class ShowCallback(@JvmField val callback: Any?) : ShowListener {
    abstract fun onImpression()

    abstract fun onClicked()

    abstract fun onShowFailed(error: AdapterError)
}
