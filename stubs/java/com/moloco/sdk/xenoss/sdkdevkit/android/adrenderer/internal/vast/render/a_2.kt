// Stand-in for the Moloco ad renderer's obfuscated loaded VAST ad (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a_2): only the members this app calls.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

import java.io.File

class a_2(
    /** The ad's media. */
    @JvmField val a: Media
) {
    class Media(
        /** The downloaded media file. */
        @JvmField val b: File
    )
}
