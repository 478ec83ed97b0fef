/*
 * Provides IsOMActivated as a CommonIsOMActivated built on the OpenMeasurementRepository from the
 * ServicesRegistry. The lookup is repeated and a new instance is returned on every invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.om.CommonIsOMActivated
import com.unity3d.ads.core.domain.om.IsOMActivated

class ServiceFactory153(private val registry: ServicesRegistry) : Function0<IsOMActivated> {
    override fun invoke(): IsOMActivated {
        return CommonIsOMActivated(
            openMeasurementRepository = registry.resolveService(ServiceKey(name = "", type = OpenMeasurementRepository::class))
        )
    }
}
