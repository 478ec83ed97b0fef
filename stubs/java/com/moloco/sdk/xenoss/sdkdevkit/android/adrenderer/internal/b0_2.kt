// Stand-in for the Moloco ad renderer's VAST fullscreen ad.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

class b0_2 {
    @JvmField
    var adShowListener: Any? = null
}
