package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.om.AndroidOmImpressionOccurred
import com.unity3d.ads.core.domain.om.OmImpressionOccurred

/**
 * Provides OmImpressionOccurred as an AndroidOmImpressionOccurred wired to the registry's
 * OpenMeasurementRepository and SendDiagnosticEvent. Both are looked up each time invoke runs, and
 * a new object is built on every call.
 */
class ServiceFactory150(private val registry: ServicesRegistry) : Function0<OmImpressionOccurred> {
    override fun invoke(): OmImpressionOccurred {
        return AndroidOmImpressionOccurred(
            openMeasurementRepository = registry.resolveService(ServiceKey(name = "", type = OpenMeasurementRepository::class)),
            sendDiagnosticEvent = registry.resolveService(ServiceKey(name = "", type = SendDiagnosticEvent::class))
        )
    }
}
