/*
 * Creates AndroidCacheWebViewAssets from the cache and session repositories, resolved from the
 * registry on every invocation; callers receive it typed only as the CacheWebViewAssets interface.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidCacheWebViewAssets
import com.unity3d.ads.core.domain.CacheWebViewAssets

internal class ServiceProviderInitialize186(private val registry: ServicesRegistry) : () -> CacheWebViewAssets {

    override fun invoke(): CacheWebViewAssets {
        return AndroidCacheWebViewAssets(registry.resolveService(ServiceKey("", CacheRepository::class)) as CacheRepository, registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository)
    }
}
