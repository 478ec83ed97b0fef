// Stand-in for the Moloco SDK's uncaught exception handler: hands every crash to the previous handler.
package com.moloco.sdk.internal.error.crash

class a_2(@JvmField val a: b_2, @JvmField val b: Int) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(t: Thread, e: Throwable) {
        a.b?.uncaughtException(t, e)
    }
}
