/*
 * Builds an AndroidStoreDataSource around the Context resolved from the registry. That Context
 * must be registered before the first call.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.data.datasource.AndroidStoreDataSource
import com.unity3d.ads.core.data.datasource.StoreDataSource

internal class StoreDataSourceFactory(
    private val registry: ServicesRegistry
) : () -> StoreDataSource {
    override fun invoke(): StoreDataSource {
        return AndroidStoreDataSource(
            registry.resolveService(ServiceKey("", Context::class)) as Context
        )
    }
}
