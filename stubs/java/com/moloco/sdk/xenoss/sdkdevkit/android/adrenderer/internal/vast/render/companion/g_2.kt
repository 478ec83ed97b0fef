// Stand-in for the Moloco ad renderer's companion ad controller.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion

import kotlinx.coroutines.flow.MutableStateFlow

class g_2 {
    @JvmField
    val i = Tracker()

    @JvmField
    val o = MutableStateFlow<Any?>(null)

    fun a(event: Any?) {
    }

    class Tracker {
        @JvmField
        var b: Any? = null

        @JvmField
        var f: Any? = null
    }
}
