// Stand-in for the Moloco ad renderer's frame handler block.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

class FrameHandler(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Int)
