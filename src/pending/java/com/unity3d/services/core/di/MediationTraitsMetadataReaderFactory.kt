/*
 * Builds a MediationTraitsMetadataReader on the JsonStorage registered under "MEMORY". That
 * storage is separate from the "PUBLIC" and "PRIVATE" storages that other factories here resolve.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.configuration.MediationTraitsMetadataReader
import com.unity3d.services.core.misc.JsonStorage

internal class MediationTraitsMetadataReaderFactory(
    private val registry: ServicesRegistry
) : () -> MediationTraitsMetadataReader {
    override fun invoke(): MediationTraitsMetadataReader {
        return MediationTraitsMetadataReader(
            registry.resolveService(ServiceKey("MEMORY", JsonStorage::class)) as JsonStorage
        )
    }
}
