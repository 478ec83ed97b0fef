/*
 * Produces a ByteStringDataSource by passing the g_2 registered under the key name
 * iap_transaction.pb to the one-argument iapTransactionDataStore overload of the module.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import kotlin.jvm.functions.Function0
import l3.g_2

internal class IapTransactionDataSourceProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry,
) : Function0<ByteStringDataSource> {
    override fun invoke(): ByteStringDataSource = moduleInstance.iapTransactionDataStore(
        registry.resolveService(ServiceKey("iap_transaction.pb", g_2::class)) as g_2
    )
}
