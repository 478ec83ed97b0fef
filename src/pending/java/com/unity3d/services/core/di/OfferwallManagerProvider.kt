/*
 * Binds OfferwallManager to AndroidOfferwallManager, built on the registry's
 * OfferwallAdapterBridge. The offerwall load and readiness providers resolve this manager type.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.AndroidOfferwallManager
import com.unity3d.ads.core.data.manager.OfferwallManager
import com.unity3d.services.ads.offerwall.OfferwallAdapterBridge

internal class OfferwallManagerProvider(private val registry: ServicesRegistry) : () -> OfferwallManager {
    override fun invoke(): OfferwallManager {
        return AndroidOfferwallManager(
            registry.resolveService(ServiceKey("", OfferwallAdapterBridge::class)) as OfferwallAdapterBridge,
        )
    }

}
