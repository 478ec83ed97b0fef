/*
 * Builds the GetAdPlayer use case as CommonGetAdPlayer from ten registry services: the device
 * info, session, open measurement and ad repositories, diagnostics, the default dispatcher, the ad
 * player scope, the SCAR and offerwall managers and the lifecycle data source.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.adplayer.AdPlayerScope
import com.unity3d.ads.core.data.datasource.LifecycleDataSource
import com.unity3d.ads.core.data.manager.OfferwallManager
import com.unity3d.ads.core.data.manager.ScarManager
import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.CommonGetAdPlayer
import com.unity3d.ads.core.domain.GetAdPlayer
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

internal class ServiceProviderInitialize185(private val registry: ServicesRegistry) : () -> GetAdPlayer {

    override fun invoke(): GetAdPlayer {
        // The service stored under the AdPlayerScope type is cast to CoroutineScope, so whatever
        // is registered there must be a CoroutineScope or the cast throws ClassCastException; the
        // dispatcher is the one named "default_dispatcher", and resolution runs left to right in
        // argument order.
        return CommonGetAdPlayer(registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository, registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository, registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent, registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher, registry.resolveService(ServiceKey("", AdPlayerScope::class)) as CoroutineScope, registry.resolveService(ServiceKey("", OpenMeasurementRepository::class)) as OpenMeasurementRepository, registry.resolveService(ServiceKey("", ScarManager::class)) as ScarManager, registry.resolveService(ServiceKey("", OfferwallManager::class)) as OfferwallManager, registry.resolveService(ServiceKey("", AdRepository::class)) as AdRepository, registry.resolveService(ServiceKey("", LifecycleDataSource::class)) as LifecycleDataSource)
    }
}
