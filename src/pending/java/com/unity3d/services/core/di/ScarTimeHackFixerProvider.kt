/*
 * Provides a ScarTimeHackFixer whose only dependency is the diagnostic event sender from the
 * registry. ScarManagerProvider consumes this fixer, so it must be resolvable whenever a manager
 * is built.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.scar.ScarTimeHackFixer

import kotlin.jvm.functions.Function0

internal class ScarTimeHackFixerProvider(private val registry: com.unity3d.services.core.di.ServicesRegistry): Function0<ScarTimeHackFixer> {
    override operator fun invoke(): ScarTimeHackFixer {
        return ScarTimeHackFixer(sendDiagnosticEvent = this.registry.resolveService(key = ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent)
    }
}
