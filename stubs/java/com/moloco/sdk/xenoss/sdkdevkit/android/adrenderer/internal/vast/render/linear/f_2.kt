// Stand-in for the Moloco ad renderer's linear (video) controller.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear

class f_2 {
    fun a(event: b_2) {
    }
}
