// Stand-in for the Moloco ad renderer's flow collector block.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import kotlinx.coroutines.flow.FlowCollector

class a0_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
    }
}
