// Stand-in for the BidMachine SDK's native asset loader: queues the asset downloads of one native ad and reports the load once they are done.
package loading

import imageload.ImageQueue
import io.bidmachine.AdProcessCallback

class NativeAssetLoader(
    @JvmField val parameters: Any?,
    @JvmField val callback: AdProcessCallback?,
    @JvmField val nativeAd: Any?,
    target: Any?
) : ImageQueue(target) {
    private var completed = false

    /** Reports the load once, when no download task is left. */
    fun checkCompleted() {
        if (!completed && tasks.isEmpty()) {
            completed = true
            callback?.processLoadSuccess()
        }
    }

    override fun processNext() {
        super.processNext()
        checkCompleted()
    }
}
