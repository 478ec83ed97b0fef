// Stand-in for the Moloco ad renderer's MRAID creative controller (bridge in e).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid

class b_2(@JvmField val e: Bridge) {
    class Bridge {
        fun s(command: Any?) {
        }
    }
}
