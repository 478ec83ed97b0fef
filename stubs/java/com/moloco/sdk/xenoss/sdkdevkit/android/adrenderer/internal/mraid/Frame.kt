// Stand-in for the Moloco ad renderer's frame holder: plain fields, no work of its own.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid

class Frame {
    @JvmField
    var owner: Any? = null

    @JvmField
    var running: Any? = null

    @JvmField
    var listeners: Any? = null

    @JvmField
    var actions: Any? = null

    @JvmField
    var handler: Any? = null

    @JvmField
    var pending: Any? = null

    fun notifyResult(result: Any?) {
    }
}
