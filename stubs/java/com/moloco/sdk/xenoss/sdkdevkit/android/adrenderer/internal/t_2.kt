// Stand-in for the Moloco ad renderer's template fullscreen ad.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import kotlinx.coroutines.flow.MutableSharedFlow

class t_2 {
    /** The ad's controller. */
    @JvmField
    val d = Controller()

    class Controller {
        /** Close requests; nothing asks to close here. */
        @JvmField
        val d: MutableSharedFlow<Any?> = MutableSharedFlow()
    }
}
