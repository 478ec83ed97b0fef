/*
 * Returns a CommonAwaitInitialization built on the SessionRepository from the registry, exposed
 * only through the AwaitInitialization interface so callers depend on that type alone.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AwaitInitialization
import com.unity3d.ads.core.domain.CommonAwaitInitialization

internal class ServiceProviderInitialize183(private val registry: ServicesRegistry) : () -> AwaitInitialization {

    override fun invoke(): AwaitInitialization {
        return CommonAwaitInitialization(registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository)
    }
}
