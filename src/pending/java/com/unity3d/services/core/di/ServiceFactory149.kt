/*
 * Provides OmFinishSession as an AndroidOmFinishSession, resolving the OpenMeasurementRepository
 * and SendDiagnosticEvent from the ServicesRegistry on each invoke, so every call returns a new
 * instance built from whatever those two lookups yield.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.om.AndroidOmFinishSession
import com.unity3d.ads.core.domain.om.OmFinishSession

class ServiceFactory149(private val registry: ServicesRegistry) : Function0<OmFinishSession> {
    override fun invoke(): OmFinishSession {
        return AndroidOmFinishSession(
            openMeasurementRepository = registry.resolveService(ServiceKey(name = "", type = OpenMeasurementRepository::class)),
            sendDiagnosticEvent = registry.resolveService(ServiceKey(name = "", type = SendDiagnosticEvent::class))
        )
    }
}
