// Stand-in for the Moloco ad renderer's media stream status "in progress".
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream

import java.io.File

class e_2(@JvmField val a: File, @JvmField val b: h_2) : g_2()
