/*
 * Builds an AndroidManifestIntPropertyReader around the Context resolved from the registry at call
 * time. A Context must be registered before this factory is first invoked.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.configuration.AndroidManifestIntPropertyReader

internal class AndroidManifestIntPropertyReaderFactory(
    private val registry: ServicesRegistry
) : () -> AndroidManifestIntPropertyReader {
    override fun invoke(): AndroidManifestIntPropertyReader {
        return AndroidManifestIntPropertyReader(
            registry.resolveService(ServiceKey("", Context::class)) as Context
        )
    }
}
