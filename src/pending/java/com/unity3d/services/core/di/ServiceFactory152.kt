/*
 * Provides GetOmData as a CommonGetOmData built around the OpenMeasurementRepository resolved from
 * the ServicesRegistry. Each invoke repeats the lookup and returns a new instance.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.om.CommonGetOmData
import com.unity3d.ads.core.domain.om.GetOmData

class ServiceFactory152(private val registry: ServicesRegistry) : Function0<GetOmData> {
    override fun invoke(): GetOmData {
        return CommonGetOmData(
            openMeasurementRepository = registry.resolveService(ServiceKey(name = "", type = OpenMeasurementRepository::class))
        )
    }
}
