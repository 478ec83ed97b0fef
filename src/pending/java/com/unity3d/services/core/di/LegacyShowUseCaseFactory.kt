/*
 * Wires up LegacyShowUseCase from seven registry services: showing, ad storage, diagnostics, the
 * operative event API, initialization state, the session and callback invocation. All seven are
 * resolved afresh each time invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetInitializationState
import com.unity3d.ads.core.domain.LegacyShowUseCase
import com.unity3d.ads.core.domain.SafeCallbackInvoke
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.Show
import com.unity3d.ads.core.domain.events.GetOperativeEventApi

internal class LegacyShowUseCaseFactory(private val registry: ServicesRegistry) : () -> LegacyShowUseCase {
    override fun invoke(): LegacyShowUseCase {
        // Arguments bind by position. Reordering them breaks compilation unless two neighbouring
        // parameters share a type, in which case the services would be silently swapped. None of
        // these lookups uses a named key.
        return LegacyShowUseCase(
            registry.resolveService(ServiceKey("", Show::class)) as Show,
            registry.resolveService(ServiceKey("", AdRepository::class)) as AdRepository,
            registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent,
            registry.resolveService(ServiceKey("", GetOperativeEventApi::class)) as GetOperativeEventApi,
            registry.resolveService(ServiceKey("", GetInitializationState::class)) as GetInitializationState,
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
            registry.resolveService(ServiceKey("", SafeCallbackInvoke::class)) as SafeCallbackInvoke
        )
    }
}
