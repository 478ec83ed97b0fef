// Stand-in for the Moloco ad renderer's static companion composable block.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer

class c_2(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Any?, @JvmField val d: Any?, @JvmField val e: Any?) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = Unit
}
