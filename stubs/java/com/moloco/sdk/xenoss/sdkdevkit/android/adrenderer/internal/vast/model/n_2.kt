// Stand-in for the Moloco ad renderer's VAST script type.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model

enum class n_2 {
    JS
}
