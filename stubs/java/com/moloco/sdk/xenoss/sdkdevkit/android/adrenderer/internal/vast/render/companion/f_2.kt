// Stand-in for the Moloco ad renderer's companion click block.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion

class f_2(@JvmField val a: g_2, @JvmField val b: Int) : () -> Any? {
    override fun invoke(): Any? = Unit
}
