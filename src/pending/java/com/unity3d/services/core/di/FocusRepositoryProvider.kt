/*
 * Builds a FocusRepository from the lifecycle-flow use case and the default_dispatcher
 * CoroutineDispatcher, both resolved from the registry each time invoke is called.
 * AndroidGetLifecycleFlowProvider builds that flow from a Context, so that Context must also be
 * resolvable.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.FocusRepository
import com.unity3d.ads.core.domain.AndroidGetLifecycleFlow

import kotlinx.coroutines.CoroutineDispatcher

internal class FocusRepositoryProvider(private val registry: ServicesRegistry) : () -> FocusRepository {
    override fun invoke(): FocusRepository {
        return FocusRepository(
            registry.resolveService(ServiceKey("", AndroidGetLifecycleFlow::class)) as AndroidGetLifecycleFlow,
            registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
        )
    }

}
