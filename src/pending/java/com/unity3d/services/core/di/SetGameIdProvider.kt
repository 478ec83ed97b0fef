/*
 * Binds SetGameId to CommonSetGameId, passing the same SessionRepository key that
 * GetGameIdProvider resolves.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.CommonSetGameId
import com.unity3d.ads.core.domain.SetGameId

internal class SetGameIdProvider(private val registry: ServicesRegistry) : () -> SetGameId {
    override fun invoke(): SetGameId {
        return CommonSetGameId(registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository)
    }
}
