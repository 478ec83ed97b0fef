/*
 * Builds an AndroidOmInteraction from the OpenMeasurementRepository and SendDiagnosticEvent held
 * in the ServicesRegistry, creating a new one on each invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.om.AndroidOmInteraction

class ServiceFactory151(private val registry: ServicesRegistry) : Function0<AndroidOmInteraction> {

    /**
     * Declares the concrete Android type as its result, so callers receive AndroidOmInteraction
     * itself.
     */
    override fun invoke(): AndroidOmInteraction {
         return AndroidOmInteraction(
            openMeasurementRepository = registry.resolveService(ServiceKey(name = "", type = OpenMeasurementRepository::class)),
            sendDiagnosticEvent = registry.resolveService(ServiceKey(name = "", type = SendDiagnosticEvent::class))
        )
    }
}
