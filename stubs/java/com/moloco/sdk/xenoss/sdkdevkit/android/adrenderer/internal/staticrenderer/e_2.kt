// Stand-in for the Moloco ad renderer's obfuscated static ad renderer (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.e_2): renders nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.model.a_2

class e_2 {
    /** Loads the ad's markup into the web view. */
    @JvmField
    val b = Loader()

    @JvmField
    val c: Any? = null

    @JvmField
    val j: Any? = null

    class Loader {
        /** Loads [markup]; there is no web view here, so nothing is loaded. */
        suspend fun a(markup: String, ad: a_2, c: Any?, j: Any?): Any? = null
    }
}
