// Stand-in for the Moloco ad renderer's obfuscated touch handler (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.touch.b_2): only the members this app calls.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.touch

class b_2 {
    /** Tracks the current gesture. */
    @JvmField
    val e = Tracker()

    /** Whether the gesture was pressed. */
    @JvmField
    var c: Boolean = false

    /** Whether the gesture was moved. */
    @JvmField
    var d: Boolean = false

    class Tracker {
        /** Forgets the previous gesture. */
        fun f() {
        }
    }
}
