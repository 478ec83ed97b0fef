/*
 * Builds an AndroidGetIsAdActivity on demand by resolving the SessionRepository from the services
 * registry and passing it to the constructor.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetIsAdActivity

internal class AndroidGetIsAdActivityProvider(private val registry: ServicesRegistry) : () -> AndroidGetIsAdActivity {
    override fun invoke(): AndroidGetIsAdActivity {
        return AndroidGetIsAdActivity(
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
        )
    }

}
