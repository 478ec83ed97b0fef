/*
 * Hands creation of the ByteStringDataSource to the module's privacyFsmDataStore factory. The
 * factory is given the g_2 instance that the registry holds under the privacy_fsm.pb qualifier.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource

import l3.g_2

internal class ByteStringDataSourceProvider(private val module: UnityAdsModule, private val registry: ServicesRegistry) : () -> ByteStringDataSource {
    override fun invoke(): ByteStringDataSource {
        return module.privacyFsmDataStore(
            registry.resolveService(ServiceKey("privacy_fsm.pb", g_2::class)) as g_2,
        )
    }
}
