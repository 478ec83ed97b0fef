// Stand-in for the Moloco ad renderer's playback progress (position, duration).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

class n_2(@JvmField val a: Long, @JvmField val b: Long)
