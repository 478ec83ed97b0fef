// Stand-in for the Moloco ad renderer's VAST script resource.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model

class h0_2(@JvmField val a: i0_2.Script) : i0_2()
