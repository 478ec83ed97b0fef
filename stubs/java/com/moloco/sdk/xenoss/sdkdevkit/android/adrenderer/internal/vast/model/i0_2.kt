// Stand-in for the Moloco ad renderer's VAST companion resource.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model

sealed class i0_2 {
    class Markup(@JvmField val a: String)

    class Script(@JvmField val a: String, @JvmField val b: n_2)
}
