// Stand-in for the Moloco ad renderer's MRAID combine block.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid

class c0_2(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Int)
