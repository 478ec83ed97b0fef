/*
 * Builds a g_2 through the module's universalRequestDataStore method. It passes in the Context and
 * the CoroutineDispatcher registered under the name io_dispatcher.
 */
package com.unity3d.services.core.di

import android.content.Context
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.CoroutineDispatcher
import l3.g_2

internal class UniversalRequestStoreProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry,
) : Function0<g_2> {
    /**
     * The dispatcher key is looked up by the name io_dispatcher, while the Context key uses a
     * different name.
     */
    override fun invoke(): g_2 = moduleInstance.universalRequestDataStore(
        registry.resolveService(ServiceKey("", Context::class)) as Context,
        registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher
    )
}
