// Stand-in for the Moloco ad renderer's static renderer (state flows e and i in d).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer

import kotlinx.coroutines.flow.MutableStateFlow

class d_2(@JvmField val d: State) {
    class State {
        @JvmField
        val e = MutableStateFlow<Any?>(null)

        @JvmField
        val i = MutableStateFlow<Any?>(null)
    }
}
