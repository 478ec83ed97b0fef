// Stand-in for an ad SDK's event listener: only the callbacks this app implements.
package events

import tracking.TrackingInfo

interface EventListener {
    fun onClosed(auctionResult: TrackingInfo)
    fun onOpened(auctionResult: TrackingInfo)
    fun onEvent(eventName: String)
    fun onError(error: Throwable)
    fun onFinished(impressionId: Any, checksum: TrackingInfo)
    fun onMessage(source: Any, message: String)
    fun onLog(message: String)
    fun onWarning(message: String)
    fun onStarted(instance: Any, context: TrackingInfo)
    fun onReset()
}
