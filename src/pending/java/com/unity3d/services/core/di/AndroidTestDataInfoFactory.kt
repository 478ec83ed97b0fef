/*
 * Builds an AndroidTestDataInfo whose only dependency, an AndroidManifestIntPropertyReader, is
 * resolved from the registry and not constructed here. Whatever instance is registered under that
 * key is the one passed in.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.configuration.AndroidManifestIntPropertyReader
import com.unity3d.ads.core.domain.AndroidTestDataInfo

internal class AndroidTestDataInfoFactory(
    private val registry: ServicesRegistry
) : () -> AndroidTestDataInfo {
    override fun invoke(): AndroidTestDataInfo {
        return AndroidTestDataInfo(
            registry.resolveService(ServiceKey("", AndroidManifestIntPropertyReader::class)) as AndroidManifestIntPropertyReader
        )
    }
}
