// Stand-in for the Moloco ad renderer's linear (video) playlist item.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

class r_2(@JvmField val a: v_2.Renderer) : v_2
