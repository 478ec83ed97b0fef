// Stand-in for the Moloco ad renderer's template event handler (event flow c).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers

import kotlinx.coroutines.flow.MutableSharedFlow

class c_2 {
    @JvmField
    val c = MutableSharedFlow<Unit>()
}
