// Stand-in for the Moloco ad renderer's play-when-ready value.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

class w_2(@JvmField val a: Any?)
