/*
 * Builds a VolumeChangeMonitor by handing the VolumeChange that the registry holds to the module's
 * volumeChangeMonitor method.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.device.VolumeChange
import com.unity3d.services.core.device.VolumeChangeMonitor
import kotlin.jvm.functions.Function0

internal class VolumeChangeMonitorProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry,
) : Function0<VolumeChangeMonitor> {
    /**
     * If the registry returns something other than a VolumeChange, the cast throws
     * ClassCastException before the module method is called.
     */
    override fun invoke(): VolumeChangeMonitor = moduleInstance.volumeChangeMonitor(
        registry.resolveService(ServiceKey("", VolumeChange::class)) as VolumeChange
    )
}
