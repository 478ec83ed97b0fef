/*
 * Binds ShouldAllowInitialization to CommonShouldAllowInitialization using five registry services:
 * the alternative-flow reader, the game ID and test mode change check, the initialization state
 * getter and setter, and the game ID validator.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.configuration.AlternativeFlowReader
import com.unity3d.ads.core.domain.CheckForGameIdAndTestModeChanges
import com.unity3d.ads.core.domain.CommonShouldAllowInitialization
import com.unity3d.ads.core.domain.GetInitializationState
import com.unity3d.ads.core.domain.SetInitializationState
import com.unity3d.ads.core.domain.ShouldAllowInitialization
import com.unity3d.ads.core.domain.ValidateGameId

internal class ShouldAllowInitializationProvider(private val registry: ServicesRegistry) : () -> ShouldAllowInitialization {
    override fun invoke(): ShouldAllowInitialization {
        // The arguments are positional, so this order must match the
        // CommonShouldAllowInitialization constructor. Each cast throws ClassCastException at
        // runtime if the registry returns a different type.
        return CommonShouldAllowInitialization(
            registry.resolveService(ServiceKey("", AlternativeFlowReader::class)) as AlternativeFlowReader,
            registry.resolveService(ServiceKey("", CheckForGameIdAndTestModeChanges::class)) as CheckForGameIdAndTestModeChanges,
            registry.resolveService(ServiceKey("", GetInitializationState::class)) as GetInitializationState,
            registry.resolveService(ServiceKey("", SetInitializationState::class)) as SetInitializationState,
            registry.resolveService(ServiceKey("", ValidateGameId::class)) as ValidateGameId
        )
    }
}
