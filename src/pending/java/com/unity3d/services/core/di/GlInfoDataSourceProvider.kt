/*
 * Produces a ByteStringDataSource by passing the g_2 registered under the key name glinfo.pb to
 * the one-argument glInfoDataStore overload of the module.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import kotlin.jvm.functions.Function0
import l3.g_2

internal class GlInfoDataSourceProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry,
) : Function0<ByteStringDataSource> {
    /**
     * The three-argument glInfoDataStore overload, used by GlInfoStoreProvider, returns a g_2
     * instead.
     */
    override fun invoke(): ByteStringDataSource = moduleInstance.glInfoDataStore(
        registry.resolveService(ServiceKey("glinfo.pb", g_2::class)) as g_2
    )
}
