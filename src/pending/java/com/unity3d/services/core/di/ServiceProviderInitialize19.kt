/*
 * Produces the StaticHeaderTable by calling the module's privacyFsmDataStore with the Android
 * Context and the dispatcher named "io_dispatcher"; ServiceProviderInitialize18 also resolves a
 * StaticHeaderTable, under the "privacy.pb" name.
 */
package com.unity3d.services.core.di

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import l3.StaticHeaderTable

internal class ServiceProviderInitialize19(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry
) : () -> StaticHeaderTable {

    override fun invoke(): StaticHeaderTable {
        return moduleInstance.privacyFsmDataStore(registry.resolveService(ServiceKey("", Context::class)) as Context, registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher)
    }
}
