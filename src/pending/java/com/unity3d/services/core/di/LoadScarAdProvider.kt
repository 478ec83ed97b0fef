/*
 * Builds a LoadScarAd around the ScarManager resolved from the registry, so the manager and
 * everything it depends on must be registered before an ad is loaded.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.ScarManager
import com.unity3d.ads.core.domain.scar.LoadScarAd

import kotlin.jvm.functions.Function0

internal class LoadScarAdProvider(private val registry: com.unity3d.services.core.di.ServicesRegistry): Function0<LoadScarAd> {
    override operator fun invoke(): LoadScarAd {
        return LoadScarAd(scarManager = this.registry.resolveService(key = ServiceKey("", ScarManager::class)) as ScarManager)
    }
}
