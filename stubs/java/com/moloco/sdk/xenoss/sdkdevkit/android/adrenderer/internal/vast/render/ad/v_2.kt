// Stand-in for the Moloco ad renderer's VAST playlist item.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

interface v_2 {
    /** What an item plays; it can be put back to its start. */
    interface Renderer {
        fun reset()
    }
}
