/*
 * Builds GetIsOfferwallAdReady around the OfferwallManager from the registry.
 * LoadOfferwallAdProvider resolves that same manager key.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.OfferwallManager
import com.unity3d.ads.core.domain.offerwall.GetIsOfferwallAdReady

internal class GetIsOfferwallAdReadyProvider(private val registry: ServicesRegistry) : () -> GetIsOfferwallAdReady {
    override fun invoke(): GetIsOfferwallAdReady {
        return GetIsOfferwallAdReady(
            registry.resolveService(ServiceKey("", OfferwallManager::class)) as OfferwallManager,
        )
    }

}
