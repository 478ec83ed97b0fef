/*
 * Returns a new AndroidLifecycleDataSource on each call. Because it takes no dependencies, the
 * factory is a singleton object.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.AndroidLifecycleDataSource
import com.unity3d.ads.core.data.datasource.LifecycleDataSource

internal object LifecycleDataSourceFactory : () -> LifecycleDataSource {
    override fun invoke(): LifecycleDataSource {
        return AndroidLifecycleDataSource()
    }
}
