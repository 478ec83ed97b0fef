// Stand-in for the Moloco ad renderer's video player (player in o, progress in e).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer

class i {
    @JvmField
    var o: Player? = null

    @JvmField
    val e = Progress()

    interface Player {
        val currentPosition: Long
        val duration: Long
    }

    class Progress {
        @JvmField
        var value: Any? = null

        fun updateState(expected: Any?, newValue: Any?): Boolean {
            value = newValue
            return true
        }
    }
}
