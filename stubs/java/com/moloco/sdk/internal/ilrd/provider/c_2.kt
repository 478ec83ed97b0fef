// Stand-in for the Moloco SDK's parametrized ILRD provider.
package com.moloco.sdk.internal.ilrd.provider

import com.moloco.sdk.internal.ilrd.r_2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Flows start lazily; b() always reports success.
 */
class c_2(@JvmField val a: Int) {
    @JvmField
    val d: Lazy<Any?> = lazy { MutableStateFlow<Any?>(r_2()) }

    @JvmField
    val e: Lazy<Any?> = lazy { MutableSharedFlow<Any?>() }

    fun a(): Int = a

    fun b(): Result<Unit> = Result.success(Unit)
}
