// Stand-in for the Moloco ad renderer's composable click block.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

class b_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = Unit
}
