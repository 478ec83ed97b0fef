/*
 * Returns AndroidGetTransactionData typed as GetTransactionData, built with the registry's
 * GetByteStringId. Callers see only the interface, so the implementation is chosen on this one
 * line.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetByteStringId
import com.unity3d.ads.core.domain.events.AndroidGetTransactionData
import com.unity3d.ads.core.domain.events.GetTransactionData

internal class GetTransactionDataFactory(private val registry: ServicesRegistry) : () -> GetTransactionData {
    override fun invoke(): GetTransactionData {
        return AndroidGetTransactionData(
            registry.resolveService(ServiceKey("", GetByteStringId::class)) as GetByteStringId
        )
    }
}
