/*
 * Wires AndroidGetAdDataRefreshRequest, exposed as GetAdDataRefreshRequest, to four registry
 * services: the universal-request payload builder plus the session, device-info and campaign
 * repositories. The lookups run inside invoke, so nothing is resolved until a refresh request is
 * first needed.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetAdDataRefreshRequest
import com.unity3d.ads.core.domain.GetAdDataRefreshRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

import kotlin.jvm.functions.Function0

internal class GetAdDataRefreshRequestProvider(private val registry: com.unity3d.services.core.di.ServicesRegistry): Function0<GetAdDataRefreshRequest> {
    override operator fun invoke(): GetAdDataRefreshRequest {
        // The arguments are passed by name, so they must match the constructor's parameter names.
        // Each cast throws ClassCastException if the registry returns an object of another type.
        return AndroidGetAdDataRefreshRequest(getUniversalRequestForPayLoad = this.registry.resolveService(key = ServiceKey("", GetUniversalRequestForPayLoad::class)) as GetUniversalRequestForPayLoad, sessionRepository = this.registry.resolveService(key = ServiceKey("", SessionRepository::class)) as SessionRepository, deviceInfoRepository = this.registry.resolveService(key = ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository, campaignRepository = this.registry.resolveService(key = ServiceKey("", CampaignRepository::class)) as CampaignRepository)
    }
}
