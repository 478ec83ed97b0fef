/*
 * Assembles the SCAR signal fetch-and-send use case from five registry entries: the coroutine
 * scope named "scar_scope", the session repository, the SCAR manager, the token-request handler
 * and the diagnostic event sender. Lookups happen only inside invoke, so all five must be
 * registered before the use case is first requested.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.ScarManager
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.scar.AndroidFetchSignalsAndSendUseCase
import com.unity3d.ads.core.domain.scar.FetchSignalsAndSendUseCase
import com.unity3d.ads.core.domain.scar.HandleGetTokenRequest

import kotlin.jvm.functions.Function0

import kotlinx.coroutines.CoroutineScope

internal class FetchSignalsAndSendUseCaseProvider(private val registry: com.unity3d.services.core.di.ServicesRegistry): Function0<FetchSignalsAndSendUseCase> {
    override operator fun invoke(): FetchSignalsAndSendUseCase {
        // The scope lookup is the only one here that names "scar_scope". ScarEventReceiverProvider
        // asks for the same key, so both objects receive whatever scope the registry holds under
        // it.
        return AndroidFetchSignalsAndSendUseCase(scarScope = this.registry.resolveService(key = ServiceKey("scar_scope", CoroutineScope::class)) as CoroutineScope, sessionRepository = this.registry.resolveService(key = ServiceKey("", SessionRepository::class)) as SessionRepository, scarManager = this.registry.resolveService(key = ServiceKey("", ScarManager::class)) as ScarManager, handleGetTokenRequest = this.registry.resolveService(key = ServiceKey("", HandleGetTokenRequest::class)) as HandleGetTokenRequest, sendDiagnosticEvent = this.registry.resolveService(key = ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent)
    }
}
