/*
 * Builds an AdPlayerScope around the CoroutineDispatcher registered under the "default_dispatcher"
 * name, resolving it from the registry each time it is invoked.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.adplayer.AdPlayerScope
import kotlinx.coroutines.CoroutineDispatcher

internal class ServiceProviderInitialize179(private val registry: ServicesRegistry) : () -> AdPlayerScope {

    override fun invoke(): AdPlayerScope {
        return AdPlayerScope(registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher)
    }
}
