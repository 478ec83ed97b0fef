// Stand-in for the Moloco ad renderer's VAST display options.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

class v_2(
    @JvmField val a: Boolean,
    @JvmField val b: Boolean?,
    @JvmField val c: Int,
    @JvmField val d: Int,
    @JvmField val e: Int,
    @JvmField val f: Boolean,
    @JvmField val g: Boolean
)
