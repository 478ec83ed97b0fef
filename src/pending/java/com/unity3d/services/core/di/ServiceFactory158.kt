/*
 * Builds a DiagnosticEventRequestWorkModifier from the SessionRepository and LifecycleDataSource
 * held in the ServicesRegistry. Both are resolved each time invoke runs, the session repository
 * first, and a new modifier is returned per call.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.LifecycleDataSource
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.work.DiagnosticEventRequestWorkModifier

class ServiceFactory158(private val registry: ServicesRegistry) : Function0<DiagnosticEventRequestWorkModifier> {
    override fun invoke(): DiagnosticEventRequestWorkModifier {
        return DiagnosticEventRequestWorkModifier(
            sessionRepository = registry.resolveService(ServiceKey(name = "", type = SessionRepository::class)),
            lifecycleDataSource = registry.resolveService(ServiceKey(name = "", type = LifecycleDataSource::class))
        )
    }
}
