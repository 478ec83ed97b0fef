/*
 * Binds ValidateGameId to CommonValidateGameId, giving it both the GetGameId and SetGameId use
 * cases from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.CommonValidateGameId
import com.unity3d.ads.core.domain.GetGameId
import com.unity3d.ads.core.domain.SetGameId
import com.unity3d.ads.core.domain.ValidateGameId

internal class ValidateGameIdProvider(private val registry: ServicesRegistry) : () -> ValidateGameId {
    override fun invoke(): ValidateGameId {
        // In the providers shown here, both of these use cases are built from the same
        // SessionRepository key.
        return CommonValidateGameId(
            registry.resolveService(ServiceKey("", GetGameId::class)) as GetGameId,
            registry.resolveService(ServiceKey("", SetGameId::class)) as SetGameId
        )
    }
}
