/*
 * Builds the TcfRepository by wrapping whatever TcfDataSource the registry holds. The result goes
 * to AndroidTcfRepository, and the cast throws if the resolved object is not a TcfDataSource.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.TcfDataSource
import com.unity3d.ads.core.data.repository.AndroidTcfRepository
import com.unity3d.ads.core.data.repository.TcfRepository

internal class TcfRepositoryFactory(
    private val registry: ServicesRegistry
) : () -> TcfRepository {
    override fun invoke(): TcfRepository {
        return AndroidTcfRepository(
            registry.resolveService(ServiceKey("", TcfDataSource::class)) as TcfDataSource
        )
    }
}
