// Stand-in for the Moloco ad renderer's linear events.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear

enum class b_2 {
    c
}
