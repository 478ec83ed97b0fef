/*
 * Binds FIdDataSource to its Android implementation, which is constructed from the Context that
 * the registry resolves when invoke runs.
 */
package com.unity3d.services.core.di

import android.content.Context

import com.unity3d.ads.core.data.datasource.AndroidFIdDataSource
import com.unity3d.ads.core.data.datasource.FIdDataSource

internal class FIdDataSourceProvider(private val registry: ServicesRegistry) : () -> FIdDataSource {
    override fun invoke(): FIdDataSource {
        return AndroidFIdDataSource(
            registry.resolveService(ServiceKey("", Context::class)) as Context,
        )
    }

}
