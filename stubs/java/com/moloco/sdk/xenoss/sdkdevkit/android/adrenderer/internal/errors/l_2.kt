// Stand-in for the Moloco ad renderer's obfuscated VAST show errors (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.l_2): only the members this app calls.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors

enum class l_2 : c_2 {
    VAST_AD_EXOPLAYER_SET_MEDIA_FILE_NOT_EXISTS_ERROR,
}
