/*
 * Builds an AlternativeFlowReader from three collaborators that it fetches from the shared
 * ServicesRegistry. The lookups happen each time invoke runs, so every key below must already be
 * registered by then.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.configuration.AlternativeFlowReader
import com.unity3d.ads.core.configuration.MediationTraitsMetadataReader
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.services.core.configuration.ConfigurationReader

internal class AlternativeFlowReaderFactory(
    private val registry: ServicesRegistry
) : () -> AlternativeFlowReader {
    override fun invoke(): AlternativeFlowReader {
        // Arguments are passed by position, so their order must match the AlternativeFlowReader
        // constructor. Each as-cast throws ClassCastException if the registry returns an object of
        // another type.
        return AlternativeFlowReader(
            registry.resolveService(ServiceKey("", ConfigurationReader::class)) as ConfigurationReader,
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
            registry.resolveService(ServiceKey("", MediationTraitsMetadataReader::class)) as MediationTraitsMetadataReader,
        )
    }
}
