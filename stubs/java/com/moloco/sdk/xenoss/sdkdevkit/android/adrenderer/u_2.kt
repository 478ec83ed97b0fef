// Stand-in for the Moloco ad renderer's ad show listener.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

interface u_2 {
    fun a(skippable: Boolean)

    fun a()

    fun d(error: Any?)
}
