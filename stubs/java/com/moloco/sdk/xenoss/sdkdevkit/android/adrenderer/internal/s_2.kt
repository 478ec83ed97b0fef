// Stand-in for the Moloco ad renderer's suspend block for companion and DEC events.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class s_2 : Function2<CoroutineScope, Continuation<Any?>, Any?> {
    @JvmField
    val a: Any?

    @JvmField
    val b: Any?

    @JvmField
    val kind: Int

    constructor(a: Any?, b: Any?, kind: Int) {
        this.a = a
        this.b = b
        this.kind = kind
    }

    constructor(a: Any?, b: Any?, c: Any?, kind: Int) {
        this.a = a
        this.b = b
        this.kind = kind
    }

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? = Unit
}
