// Stand-in for the Moloco ad renderer's media stream status "failed".
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream

class d_2 : g_2()
