// Stand-in for an ad SDK's ad object event listener: only the members this app calls.
package adview

import admodel.AdError
import admodel.Connection

interface AdEventListener<T> {
    fun onAdLoaded(p0: T)
    fun notifyAdShown(p0: T)
    fun onAdImpression(p0: T)
    fun notifyAdClicked(p0: T)
    fun notifyAdExpired(p0: T)
    fun onAdClosed(p0: T)
    fun ignoreEvent(p0: T)
    fun onStarted()
    fun onError(p0: AdError?)
    fun showDialog(p0: T, p1: Any?)
    fun notifyLoadFailed(p0: T, p1: AdError)
    fun notifyShowFailed(p0: T, p1: AdError)
    fun onBrokenCreative(p0: T, p1: Connection)
}
