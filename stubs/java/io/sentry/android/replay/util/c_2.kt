// Stand-in for an R8-merged library Runnable (io.sentry.android.replay.util.c_2): a task posted to a handler.
package io.sentry.android.replay.util

class c_2(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val arg: Any?) : Runnable {
    override fun run() {}
}
