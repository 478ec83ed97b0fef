// Stand-in for a bundled library's merged runnable (kind 6: the event transport's queueing step): it queues and sends nothing.
package com.vungle.ads.internal.load

class a_2(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
    }
}
