/*
 * Builds a g_2 through the two-argument iapTransactionDataStore overload of the module. It passes
 * in the Context and the dispatcher registered as io_dispatcher.
 */
package com.unity3d.services.core.di

import android.content.Context
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.CoroutineDispatcher
import l3.g_2

internal class IapTransactionStoreProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry,
) : Function0<g_2> {
    /**
     * The Context key and the dispatcher key use different names, so each must be registered under
     * exactly the name used here.
     */
    override fun invoke(): g_2 = moduleInstance.iapTransactionDataStore(
        registry.resolveService(ServiceKey("", Context::class)) as Context,
        registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher
    )
}
