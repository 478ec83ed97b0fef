// Stand-in for the Moloco ad renderer's obfuscated VAST fullscreen ad (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.c0_2): only the members this app calls.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import android.content.Context
import com.moloco.sdk.internal.e0_2
import kotlinx.coroutines.flow.MutableStateFlow

class c0_2(
    @JvmField val a: Context,
    /** The ad's loader; its result is in f. */
    @JvmField val d: Loader
) {
    /** The ad handed to the VAST activity. */
    @JvmField
    var b: Any? = null

    /** Whether a show is in progress. */
    @JvmField
    val e: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /** Called when the VAST activity closes. */
    fun onClose() {
        e.value = false
    }

    class Loader(
        /** The load result: failure (com.moloco.sdk.internal.c0_2) or success (com.moloco.sdk.internal.d0_2). */
        @JvmField var f: e0_2
    )
}
