// Stand-in for the Moloco ad renderer's VAST HTML resource.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model

class f0_2(@JvmField val a: i0_2.Markup) : i0_2()
