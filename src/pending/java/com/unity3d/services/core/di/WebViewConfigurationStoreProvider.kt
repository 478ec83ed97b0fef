/*
 * Builds a g_2 through the module's webViewConfigurationDataStore method. It passes in the Context
 * and the CoroutineDispatcher that the registry holds under the name io_dispatcher.
 */
package com.unity3d.services.core.di

import android.content.Context
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.CoroutineDispatcher
import l3.g_2

internal class WebViewConfigurationStoreProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry,
) : Function0<g_2> {
    /**
     * The arguments are positional, so Context must come before the dispatcher. Each lookup is
     * cast to its type and throws ClassCastException on a mismatch.
     */
    override fun invoke(): g_2 = moduleInstance.webViewConfigurationDataStore(
        registry.resolveService(ServiceKey("", Context::class)) as Context,
        registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher
    )
}
