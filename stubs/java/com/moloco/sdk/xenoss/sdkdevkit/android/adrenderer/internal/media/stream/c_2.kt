// Stand-in for the Moloco ad renderer's media stream status "complete".
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream

import java.io.File

class c_2(@JvmField val a: File) : g_2()
