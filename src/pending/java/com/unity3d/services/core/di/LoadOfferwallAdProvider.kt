/*
 * Builds LoadOfferwallAd around the OfferwallManager from the registry, the same key that
 * GetIsOfferwallAdReadyProvider resolves.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.OfferwallManager
import com.unity3d.ads.core.domain.offerwall.LoadOfferwallAd

internal class LoadOfferwallAdProvider(private val registry: ServicesRegistry) : () -> LoadOfferwallAd {
    override fun invoke(): LoadOfferwallAd {
        return LoadOfferwallAd(
            registry.resolveService(ServiceKey("", OfferwallManager::class)) as OfferwallManager,
        )
    }

}
