package tasks

import ads.waterfall.LoadCallback
import ads.waterfall.NetworkAd
import android.content.Context

/** A deferred call on [a] with the arguments [b] and [c]; [kind] picks the call. */
class ArgsTaskRunnable(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            13 -> (a as NetworkAd).load(b as Context, c as LoadCallback)
        }
    }
}
