/*
 * Returns a new AndroidAnalyticsDataSource on each call. It needs nothing from the registry, so
 * the factory is a stateless singleton object.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.AnalyticsDataSource
import com.unity3d.ads.core.data.datasource.AndroidAnalyticsDataSource

internal object AnalyticsDataSourceFactory : () -> AnalyticsDataSource {
    override fun invoke(): AnalyticsDataSource {
        return AndroidAnalyticsDataSource()
    }
}
