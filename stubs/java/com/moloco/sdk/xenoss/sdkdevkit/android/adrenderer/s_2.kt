// Stand-in for the Moloco ad renderer's obfuscated fullscreen ad (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.s_2): never shows.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class s_2 : d_2 {
    private val showing = MutableStateFlow(false)

    override fun m(): StateFlow<Boolean> = showing
}
