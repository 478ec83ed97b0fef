/*
 * Builds CommonSetInitializationState from the session repository and the SDK properties manager,
 * both fetched from the registry, and hands it out as SetInitializationState.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.SDKPropertiesManager
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.CommonSetInitializationState
import com.unity3d.ads.core.domain.SetInitializationState

import kotlin.jvm.functions.Function0

internal class SetInitializationStateProvider(private val registry: com.unity3d.services.core.di.ServicesRegistry): Function0<SetInitializationState> {
    override operator fun invoke(): SetInitializationState {
        // Each invoke constructs a new instance; a registry entry of another type makes the cast
        // throw ClassCastException.
        return CommonSetInitializationState(sessionRepository = this.registry.resolveService(key = ServiceKey("", SessionRepository::class)) as SessionRepository, sdkPropertiesManager = this.registry.resolveService(key = ServiceKey("", SDKPropertiesManager::class)) as SDKPropertiesManager)
    }
}
