/*
 * Builds a g_2 through the three-argument glInfoDataStore overload of the module. It passes in the
 * Context, the dispatcher named io_dispatcher and the e_2 registered under the name glinfo, all
 * taken from the registry.
 */
package com.unity3d.services.core.di

import android.content.Context
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.CoroutineDispatcher
import l3.e_2
import l3.g_2

internal class GlInfoStoreProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry,
) : Function0<g_2> {
    /**
     * The arguments are positional, so they must stay in the order Context, dispatcher, e_2 to
     * match this overload.
     */
    override fun invoke(): g_2 = moduleInstance.glInfoDataStore(
        registry.resolveService(ServiceKey("", Context::class)) as Context,
        registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
        registry.resolveService(ServiceKey("glinfo", e_2::class)) as e_2
    )
}
