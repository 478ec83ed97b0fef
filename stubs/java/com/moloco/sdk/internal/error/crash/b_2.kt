// Stand-in for the Moloco SDK's crash handler installer: keeps the previous default handler.
package com.moloco.sdk.internal.error.crash

class b_2 {
    @JvmField
    var b: Thread.UncaughtExceptionHandler? = null
}
