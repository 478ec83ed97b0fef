/*
 * Builds a MeasurementsService by handing the Context and the ISDKDispatchers from the registry to
 * the module's measurementService method.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.services.ads.measurements.MeasurementsService
import com.unity3d.services.core.domain.ISDKDispatchers
import kotlin.jvm.functions.Function0

internal class MeasurementsServiceProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry,
) : Function0<MeasurementsService> {
    /**
     * Both lookups share the same key name and differ only by class. A registration of the wrong
     * type fails its cast with ClassCastException.
     */
    override fun invoke(): MeasurementsService = moduleInstance.measurementService(
        registry.resolveService(ServiceKey("", Context::class)) as Context,
        registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers
    )
}
