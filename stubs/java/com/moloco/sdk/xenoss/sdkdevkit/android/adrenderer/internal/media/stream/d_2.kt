// Stand-in for the Moloco ad renderer's media stream status "failed".
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaError

class d_2(@JvmField val a: MediaError? = null) : g_2()
