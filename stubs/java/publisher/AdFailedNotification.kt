// Stand-in for an ad SDK's "ad failed to load" notification task.
package publisher

import event.LoadError

class AdFailedNotification(
    private val callbacks: AdLoadCallbacks,
    private val error: LoadError,
    private val kind: Int,
) : Runnable {
    override fun run() {
        callbacks.onAdLoadFailed(error)
    }
}
