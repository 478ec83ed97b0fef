/*
 * Builds a g_2 through the two-argument nativeConfigurationDataStore overload of the module. It
 * passes in the Context and the dispatcher that the registry holds under the name io_dispatcher.
 */
package com.unity3d.services.core.di

import android.content.Context
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.CoroutineDispatcher
import l3.g_2

internal class NativeConfigurationStoreProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry,
) : Function0<g_2> {
    /**
     * The two lookups use different key names. A missing or wrongly typed registration surfaces
     * here when the cast fails.
     */
    override fun invoke(): g_2 = moduleInstance.nativeConfigurationDataStore(
        registry.resolveService(ServiceKey("", Context::class)) as Context,
        registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher
    )
}
