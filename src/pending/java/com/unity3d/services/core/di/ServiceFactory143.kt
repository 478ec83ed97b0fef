/*
 * Builds a GetOperativeEventRequest by looking up its four collaborators in the shared
 * ServicesRegistry each time invoke runs, so every call returns a new request object wired to
 * whatever the registry resolves at that moment. Bindings for all four types must already be
 * registered before invoke is called.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetByteStringId
import com.unity3d.ads.core.domain.events.GetOperativeEventRequest

class ServiceFactory143(private val registry: ServicesRegistry) : Function0<GetOperativeEventRequest> {
    override fun invoke(): GetOperativeEventRequest {
        return GetOperativeEventRequest(
            getByteStringId = registry.resolveService(ServiceKey(name = "", type = GetByteStringId::class)),
            deviceInfoRepository = registry.resolveService(ServiceKey(name = "", type = DeviceInfoRepository::class)),
            sessionRepository = registry.resolveService(ServiceKey(name = "", type = SessionRepository::class)),
            campaignRepository = registry.resolveService(ServiceKey(name = "", type = CampaignRepository::class))
        )
    }
}
