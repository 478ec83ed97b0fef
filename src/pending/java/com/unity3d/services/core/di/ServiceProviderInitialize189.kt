/*
 * Assembles LegacyLoadUseCase on top of the Load use case, adding diagnostics, the initialization
 * state, an AwaitInitialization, the session and ad repositories, SafeCallbackInvoke and
 * CleanUpWhenOpportunityExpires, all resolved from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AwaitInitialization
import com.unity3d.ads.core.domain.CleanUpWhenOpportunityExpires
import com.unity3d.ads.core.domain.GetInitializationState
import com.unity3d.ads.core.domain.LegacyLoadUseCase
import com.unity3d.ads.core.domain.Load
import com.unity3d.ads.core.domain.SafeCallbackInvoke
import com.unity3d.ads.core.domain.SendDiagnosticEvent

internal class ServiceProviderInitialize189(private val registry: ServicesRegistry) : () -> LegacyLoadUseCase {

    override fun invoke(): LegacyLoadUseCase {
        // Load is resolved by its interface type, so this receives whatever is registered for
        // Load, for example the AndroidLoad that ServiceProviderInitialize182 returns; the eight
        // arguments are resolved left to right.
        return LegacyLoadUseCase(registry.resolveService(ServiceKey("", Load::class)) as Load, registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent, registry.resolveService(ServiceKey("", GetInitializationState::class)) as GetInitializationState, registry.resolveService(ServiceKey("", AwaitInitialization::class)) as AwaitInitialization, registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository, registry.resolveService(ServiceKey("", AdRepository::class)) as AdRepository, registry.resolveService(ServiceKey("", SafeCallbackInvoke::class)) as SafeCallbackInvoke, registry.resolveService(ServiceKey("", CleanUpWhenOpportunityExpires::class)) as CleanUpWhenOpportunityExpires)
    }
}
