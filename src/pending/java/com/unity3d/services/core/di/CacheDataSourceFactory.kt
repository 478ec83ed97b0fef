/*
 * Supplies the CacheDataSource abstraction backed by AndroidLocalCacheDataSource. It hands that
 * class the file-creation and extension-lookup helpers taken from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.AndroidLocalCacheDataSource
import com.unity3d.ads.core.data.datasource.CacheDataSource
import com.unity3d.ads.core.domain.CreateFile
import com.unity3d.ads.core.domain.GetFileExtensionFromUrl

internal class CacheDataSourceFactory(
    private val registry: ServicesRegistry
) : () -> CacheDataSource {
    override fun invoke(): CacheDataSource {
        // CreateFile is passed first and GetFileExtensionFromUrl second, matching the
        // constructor's parameter order. Swapping them fails to compile only if the types differ.
        return AndroidLocalCacheDataSource(
            registry.resolveService(ServiceKey("", CreateFile::class)) as CreateFile,
            registry.resolveService(ServiceKey("", GetFileExtensionFromUrl::class)) as GetFileExtensionFromUrl
        )
    }
}
