// Stand-in for an ad SDK's publisher load callbacks: reports the load result once.
package publisher

import event.LoadError
import java.util.concurrent.atomic.AtomicBoolean

open class AdLoadCallbacks(@JvmField val logTag: String) {
    @JvmField
    val state = State()

    open fun onAdLoaded() {}

    open fun onAdLoadFailed(error: LoadError) {}

    class State {
        private val done = AtomicBoolean(false)

        /** True only for the first call, whatever [success] is. */
        fun complete(success: Boolean): Boolean = done.compareAndSet(false, true)
    }
}
