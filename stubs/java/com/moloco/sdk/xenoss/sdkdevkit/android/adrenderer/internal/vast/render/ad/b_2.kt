// Stand-in for the Moloco ad renderer's VAST ad error state.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

class b_2(@JvmField val a: Any?) : c_2
