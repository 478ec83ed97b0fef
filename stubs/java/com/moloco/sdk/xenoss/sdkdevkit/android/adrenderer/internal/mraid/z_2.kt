// Stand-in for the Moloco ad renderer's MRAID screen metrics.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid

class z_2(@JvmField val c: Any, @JvmField val e: Any, @JvmField val g: Any, @JvmField val i: Any)
