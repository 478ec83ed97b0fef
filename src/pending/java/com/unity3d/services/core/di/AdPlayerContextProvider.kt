/*
 * Builds an AndroidGetAdPlayerContext on demand by pulling the device-info and session
 * repositories out of the shared ServicesRegistry, so the registry must already hold both when the
 * provider is invoked.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetAdPlayerContext

import kotlin.jvm.functions.Function0

internal class AdPlayerContextProvider(private val registry: com.unity3d.services.core.di.ServicesRegistry): Function0<AndroidGetAdPlayerContext> {
    override operator fun invoke(): AndroidGetAdPlayerContext {
        // Each call constructs a new context object, and an entry of another type makes the cast
        // throw ClassCastException.
        return AndroidGetAdPlayerContext(deviceInfoRepository = this.registry.resolveService(key = ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository, sessionRepository = this.registry.resolveService(key = ServiceKey("", SessionRepository::class)) as SessionRepository)
    }
}
