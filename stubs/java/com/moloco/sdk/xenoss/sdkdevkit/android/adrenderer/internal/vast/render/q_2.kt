// Stand-in for the Moloco ad renderer's HTML/iframe companion resource.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

class q_2(@JvmField val a: String = "") : s_2()
