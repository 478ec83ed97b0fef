/*
 * Binds the CheckForGameIdAndTestModeChanges interface to its common implementation, which is
 * built from the registry's GetGameId and SendDiagnosticEvent services.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.CheckForGameIdAndTestModeChanges
import com.unity3d.ads.core.domain.CommonCheckForGameIdAndTestModeChanges
import com.unity3d.ads.core.domain.GetGameId
import com.unity3d.ads.core.domain.SendDiagnosticEvent

internal class CheckForGameIdAndTestModeChangesProvider(private val registry: ServicesRegistry) : () -> CheckForGameIdAndTestModeChanges {
    override fun invoke(): CheckForGameIdAndTestModeChanges {
        // Callers that resolve the interface get this concrete class, so changing the
        // implementation only touches this line, as long as the constructor still takes these two
        // arguments in this order.
        return CommonCheckForGameIdAndTestModeChanges(
            registry.resolveService(ServiceKey("", GetGameId::class)) as GetGameId,
            registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent
        )
    }

}
