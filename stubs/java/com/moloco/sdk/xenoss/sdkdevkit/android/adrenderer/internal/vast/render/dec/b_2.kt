// Stand-in for the Moloco ad renderer's DEC (end card) controller.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class b_2 {
    @JvmField
    val c: CoroutineScope = MainScope()

    @JvmField
    val e = Tracker()

    class Tracker {
        @JvmField
        var c: Any? = null

        @JvmField
        var f: Any? = null
    }
}
