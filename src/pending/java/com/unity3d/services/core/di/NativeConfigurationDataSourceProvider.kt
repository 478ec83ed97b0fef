/*
 * Produces a ByteStringDataSource by passing the g_2 registered under the key name
 * native_configuration.pb to the one-argument nativeConfigurationDataStore overload of the module.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import kotlin.jvm.functions.Function0
import l3.g_2

internal class NativeConfigurationDataSourceProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry,
) : Function0<ByteStringDataSource> {
    override fun invoke(): ByteStringDataSource = moduleInstance.nativeConfigurationDataStore(
        registry.resolveService(ServiceKey("native_configuration.pb", g_2::class)) as g_2
    )
}
