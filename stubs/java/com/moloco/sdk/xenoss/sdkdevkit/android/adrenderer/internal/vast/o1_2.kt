// Stand-in for the Moloco ad renderer's VAST tracker factory.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

object o1_2 {
    @JvmStatic
    fun a(): n1_2 = object : n1_2 {}
}
