/*
 * Returns a CommonGetTransactionRequest typed as GetTransactionRequest and gives it the
 * DeviceInfoRepository from the registry. Callers depend only on the interface type declared by
 * invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.domain.events.CommonGetTransactionRequest
import com.unity3d.ads.core.domain.events.GetTransactionRequest

internal class GetTransactionRequestFactory(private val registry: ServicesRegistry) : () -> GetTransactionRequest {
    override fun invoke(): GetTransactionRequest {
        return CommonGetTransactionRequest(
            registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository
        )
    }
}
