// Stand-in for the Moloco ad renderer's obfuscated MRAID command (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.x_2): only the members this app calls.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid

class x_2(
    /** The command's name, as the JavaScript side sent it. */
    @JvmField val a: String
)
