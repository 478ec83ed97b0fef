// Stand-in for the Moloco ad renderer's media download progress (bytes done a of b).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream

class h_2(@JvmField val a: Long, @JvmField val b: Long) {
    companion object {
        val a = h_2(0L, 0L)
    }
}
