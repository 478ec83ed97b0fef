/*
 * Builds the OfferwallAdapterBridge with the CoroutineScope that the registry selects by the
 * offerwall_scope qualifier, not by type alone.
 */
package com.unity3d.services.core.di

import com.unity3d.services.ads.offerwall.OfferwallAdapterBridge

import kotlinx.coroutines.CoroutineScope

internal class OfferwallAdapterBridgeProvider(private val registry: ServicesRegistry) : () -> OfferwallAdapterBridge {
    override fun invoke(): OfferwallAdapterBridge {
        return OfferwallAdapterBridge(
            registry.resolveService(ServiceKey("offerwall_scope", CoroutineScope::class)) as CoroutineScope,
        )
    }

}
