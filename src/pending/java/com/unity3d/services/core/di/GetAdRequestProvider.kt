/*
 * Builds the ad request use case from six registry services: the payload builder, the session,
 * device-info, campaign and TCF repositories, and the webview configuration data source.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.data.repository.TcfRepository
import com.unity3d.ads.core.domain.AndroidGetAdRequest
import com.unity3d.ads.core.domain.GetAdRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

import kotlin.jvm.functions.Function0

/**
 * Holds only the registry and resolves its dependencies on every invoke, so the registry must be
 * populated before the first call.
 */
internal class GetAdRequestProvider(private val registry: com.unity3d.services.core.di.ServicesRegistry): Function0<GetAdRequest> {
    override operator fun invoke(): GetAdRequest {
        // The webviewConfigurationRepository argument receives the object registered for the
        // WebviewConfigurationDataSource class, cast to that class by its fully qualified name.
        return AndroidGetAdRequest(getUniversalRequestForPayLoad = this.registry.resolveService(key = ServiceKey("", GetUniversalRequestForPayLoad::class)) as GetUniversalRequestForPayLoad, sessionRepository = this.registry.resolveService(key = ServiceKey("", SessionRepository::class)) as SessionRepository, deviceInfoRepository = this.registry.resolveService(key = ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository, campaignRepository = this.registry.resolveService(key = ServiceKey("", CampaignRepository::class)) as CampaignRepository, webviewConfigurationRepository = this.registry.resolveService(key = ServiceKey("", WebviewConfigurationDataSource::class)) as com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource, tcfRepository = this.registry.resolveService(key = ServiceKey("", TcfRepository::class)) as TcfRepository)
    }
}
