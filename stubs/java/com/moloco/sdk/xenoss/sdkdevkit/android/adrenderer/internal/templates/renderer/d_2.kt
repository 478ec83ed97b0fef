// Stand-in for the Moloco ad renderer's template WebView (state flows d and h in b).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer

import android.content.Context
import android.webkit.WebView
import kotlinx.coroutines.flow.MutableStateFlow

class d_2(context: Context) : WebView(context) {
    @JvmField
    val b = State()

    class State {
        @JvmField
        val d = MutableStateFlow<Any?>(null)

        @JvmField
        val h = MutableStateFlow<Any?>(null)
    }
}
