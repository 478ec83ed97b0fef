// Stand-in for the Moloco ad renderer's DEC events.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec

enum class a_2 {
    DisplayStarted
}
