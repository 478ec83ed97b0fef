/*
 * Builds the InitializeOMSDK use case as an AndroidInitializeOMSDK, pulling the Android Context,
 * the diagnostic event sender, and the session and open measurement repositories from the
 * ServicesRegistry on every invoke. Each call yields a new instance.
 */
package com.unity3d.services.core.di

import android.content.Context

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.om.AndroidInitializeOMSDK
import com.unity3d.ads.core.domain.om.InitializeOMSDK

class ServiceFactory154(private val registry: ServicesRegistry) : Function0<InitializeOMSDK> {
    override fun invoke(): InitializeOMSDK {
        // Context is resolved like any other service, so a Context binding must be registered
        // before invoke runs.
        return AndroidInitializeOMSDK(
            context = registry.resolveService(ServiceKey(name = "", type = Context::class)),
            sendDiagnosticEvent = registry.resolveService(ServiceKey(name = "", type = SendDiagnosticEvent::class)),
            sessionRepository = registry.resolveService(ServiceKey(name = "", type = SessionRepository::class)),
            openMeasurementRepository = registry.resolveService(ServiceKey(name = "", type = OpenMeasurementRepository::class))
        )
    }
}
