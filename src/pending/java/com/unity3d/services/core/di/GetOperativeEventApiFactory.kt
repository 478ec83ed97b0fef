/*
 * Assembles a GetOperativeEventApi from the operative event repository and the operative request
 * builder. Both are resolved from the registry each time invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OperativeEventRepository
import com.unity3d.ads.core.domain.events.GetOperativeEventApi
import com.unity3d.ads.core.domain.events.GetOperativeEventRequest

internal class GetOperativeEventApiFactory(private val registry: ServicesRegistry) : () -> GetOperativeEventApi {
    override fun invoke(): GetOperativeEventApi {
        // The repository goes first and the request builder second, as the constructor expects
        // them by position.
        return GetOperativeEventApi(
            registry.resolveService(ServiceKey("", OperativeEventRepository::class)) as OperativeEventRepository,
            registry.resolveService(ServiceKey("", GetOperativeEventRequest::class)) as GetOperativeEventRequest
        )
    }
}
