// Stand-in for the Moloco ad renderer's obfuscated fullscreen ad interface (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.d_2): only the members this app calls.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

import kotlinx.coroutines.flow.StateFlow

interface d_2 {
    /** Whether the ad is showing now. */
    fun m(): StateFlow<Boolean>
}
