// Stand-in for the Moloco ad renderer's semantics block.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

class g_2(@JvmField val a: Int, @JvmField val b: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = Unit
}
