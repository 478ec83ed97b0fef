// Stand-in for the Moloco ad renderer's VAST tracking helpers: sending is a no-op.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

object x_2 {
    @JvmStatic
    fun g(tracker: n1_2, urls: List<*>, error: Any?, mask: Int) {
    }

    @JvmStatic
    fun h(tracker: n1_2, urls: List<String>, state: Any?, service: Any?, position: Any?) {
    }
}
