// Stand-in for the Moloco ad renderer's running media download.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream

class b_2(@JvmField val a: g_2)
