// Stand-in for an ad SDK's ad controller listener: only the members this app implements.
package controller

import event.BrokenCreative
import event.PlayerParams

interface AdControllerListener {
    fun onParamsChanged(params: PlayerParams)
    fun onReady()
    fun onDismissed()
    fun onPlaceholderDismissed()
    fun onPlaceholderClosed()
    fun onAdReady()
    fun onBrokenCreative(event: BrokenCreative)
}
