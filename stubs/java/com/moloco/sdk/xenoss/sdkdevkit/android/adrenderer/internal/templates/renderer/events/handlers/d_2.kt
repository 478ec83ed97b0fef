// Stand-in for the Moloco ad renderer's template JS message handler.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers

class d_2(@JvmField val a: Receiver) {
    interface Receiver {
        fun a(message: String)
    }
}
