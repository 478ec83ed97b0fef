/*
 * Returns a new AndroidTcfDataSource on every invocation. It needs no registry lookups, so the
 * factory is an object.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.AndroidTcfDataSource
import com.unity3d.ads.core.data.datasource.TcfDataSource

internal object TcfDataSourceFactory : () -> TcfDataSource {
    override fun invoke(): TcfDataSource {
        return AndroidTcfDataSource()
    }
}
