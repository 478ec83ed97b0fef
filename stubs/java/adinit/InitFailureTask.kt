// Stand-in for an ad SDK's task that reports a network initialization failure: only the members this app calls.
package adinit

import android.util.Log

class InitFailureTask(
    @JvmField val callback: Any?,
    @JvmField val adType: Any?,
    @JvmField val error: Any?,
) : Runnable {
    override fun run() {
        Log.w("InitFailureTask", "Network initialization failed for $adType: $error")
    }
}
