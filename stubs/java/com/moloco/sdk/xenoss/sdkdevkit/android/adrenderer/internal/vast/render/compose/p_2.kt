// Stand-in for the Moloco ad renderer's main-thread action block.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import kotlin.coroutines.Continuation

class p_2(@JvmField val a: Function0<*>, @JvmField val b: Continuation<*>?, @JvmField val c: Int)
