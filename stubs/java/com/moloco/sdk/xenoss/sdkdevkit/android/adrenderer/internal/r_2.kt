// Stand-in for the Moloco ad renderer's ad load task (bid in c, detected type in f).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.p_2

class r_2(@JvmField val c: Bid) {
    @JvmField
    var f: p_2? = null

    class Bid(@JvmField val a: String)
}
