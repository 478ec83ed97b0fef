// Stand-in for the Moloco ad renderer's click state.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

class o_2 {
    fun b(): Any? = null
}
