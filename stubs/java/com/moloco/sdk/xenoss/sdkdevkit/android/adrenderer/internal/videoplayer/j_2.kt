// Stand-in for the Moloco ad renderer's video player controls.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer

interface j_2 {
    fun play()

    fun pause()
}
