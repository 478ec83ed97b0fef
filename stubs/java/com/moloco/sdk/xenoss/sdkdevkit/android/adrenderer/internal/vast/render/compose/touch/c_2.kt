// Stand-in for the Moloco ad renderer's obfuscated pointer-event block (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.touch.c_2): holds the handler and its callback.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.touch

import kotlin.coroutines.Continuation

class c_2(
    @JvmField val a: b_2,
    @JvmField val b: Function2<*, *, *>,
    completion: Continuation<*>?
)
