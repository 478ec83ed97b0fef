// Stand-in for the Moloco ad renderer's ad markup type.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

enum class p_2 {
    VAST,
    MRAID,
    STATIC
}
