// Stand-in for the Moloco ad renderer's companion events.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion

enum class c_2 {
    a
}
