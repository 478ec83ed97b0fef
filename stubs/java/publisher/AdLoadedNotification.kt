// Stand-in for an ad SDK's "ad loaded" notification task.
package publisher

class AdLoadedNotification(private val callbacks: AdLoadCallbacks, private val kind: Int) : Runnable {
    override fun run() {
        callbacks.onAdLoaded()
    }
}
