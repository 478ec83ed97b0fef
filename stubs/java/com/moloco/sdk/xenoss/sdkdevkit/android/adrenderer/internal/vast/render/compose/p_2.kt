// Stand-in for the Moloco ad renderer's main-thread action block.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import kotlin.coroutines.Continuation

class p_2(@JvmField val a: Function0<*>, @JvmField val b: Continuation<*>?, @JvmField val c: Int) :
    Function2<Any?, Continuation<Any?>, Any?> {
    /** Runs the action in the caller's context and completes with Unit. */
    override fun invoke(scope: Any?, continuation: Continuation<Any?>): Any? {
        a.invoke()
        return Unit
    }
}
