// Stand-in for the Moloco ad renderer's VAST ad loader (bid in a, loader in c).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import kotlin.coroutines.Continuation

class x_2(@JvmField val a: Bid, @JvmField val c: Loader) {
    class Bid(@JvmField val a: String, @JvmField val d: Ext)

    class Ext(@JvmField val b: String?)

    class Loader {
        fun i(adm: String, mtid: String, stream: Boolean, continuation: Continuation<*>): Any? = null
    }
}
