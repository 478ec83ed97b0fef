// Stand-in for the Moloco ad renderer's DEC (end card) playlist item.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

class s_2(@JvmField val a: v_2.Renderer) : v_2
