/*
 * Produces the ByteStringDataSource by handing the StaticHeaderTable registered under "privacy.pb"
 * to the module's privacyDataStore factory method.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import l3.StaticHeaderTable

internal class ServiceProviderInitialize18(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry
) : () -> ByteStringDataSource {

    override fun invoke(): ByteStringDataSource {
        // The cast throws ClassCastException if that key holds another type.
        return moduleInstance.privacyDataStore(registry.resolveService(ServiceKey("privacy.pb", StaticHeaderTable::class)) as StaticHeaderTable)
    }
}
