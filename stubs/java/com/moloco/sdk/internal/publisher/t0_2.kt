// Stand-in for the Moloco SDK's obfuscated internal ad show listener (com.moloco.sdk.internal.publisher.t0_2): only the members this app calls.
package com.moloco.sdk.internal.publisher

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2

interface t0_2 {
    /** The show failed with [internalError]. */
    fun d(internalError: c_2)
}
