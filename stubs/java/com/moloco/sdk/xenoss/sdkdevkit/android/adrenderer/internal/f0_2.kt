// Stand-in for the Moloco ad renderer's registry of prepared HTML renderers, by resource.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

object f0_2 {
    @JvmField
    val a: MutableMap<Any?, Any?> = HashMap()
}
