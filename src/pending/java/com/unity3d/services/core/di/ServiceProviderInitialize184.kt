/*
 * Provides the asynchronous header bidding token use case by wrapping the synchronous
 * GetHeaderBiddingToken in CommonInitAwaitingGetHeaderBiddingToken, together with diagnostics, the
 * initialization state, an AwaitInitialization, the session repository and SafeCallbackInvoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AwaitInitialization
import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken
import com.unity3d.ads.core.domain.GetAsyncHeaderBiddingToken
import com.unity3d.ads.core.domain.GetHeaderBiddingToken
import com.unity3d.ads.core.domain.GetInitializationState
import com.unity3d.ads.core.domain.SafeCallbackInvoke
import com.unity3d.ads.core.domain.SendDiagnosticEvent

internal class ServiceProviderInitialize184(private val registry: ServicesRegistry) : () -> GetAsyncHeaderBiddingToken {

    override fun invoke(): GetAsyncHeaderBiddingToken {
        // AwaitInitialization is resolved by its interface type, so whichever implementation is
        // registered for it, such as the one ServiceProviderInitialize183 builds, is what this use
        // case waits on.
        return CommonInitAwaitingGetHeaderBiddingToken(registry.resolveService(ServiceKey("", GetHeaderBiddingToken::class)) as GetHeaderBiddingToken, registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent, registry.resolveService(ServiceKey("", GetInitializationState::class)) as GetInitializationState, registry.resolveService(ServiceKey("", AwaitInitialization::class)) as AwaitInitialization, registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository, registry.resolveService(ServiceKey("", SafeCallbackInvoke::class)) as SafeCallbackInvoke)
    }
}
