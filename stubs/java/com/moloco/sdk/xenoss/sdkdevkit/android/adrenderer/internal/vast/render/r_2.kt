// Stand-in for the Moloco ad renderer's static companion resource.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

/** a: the image painter, b: width, c: height. */
class r_2(@JvmField val a: Any?, @JvmField val b: Float, @JvmField val c: Float) : s_2()
