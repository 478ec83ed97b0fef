/*
 * Constructs a new AndroidWebViewClient on each invocation from the GetCachedAsset and
 * SendDiagnosticEvent services resolved by type from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.adplayer.AndroidWebViewClient
import com.unity3d.ads.core.domain.GetCachedAsset
import com.unity3d.ads.core.domain.SendDiagnosticEvent

internal class ServiceProviderInitialize180(private val registry: ServicesRegistry) : () -> AndroidWebViewClient {

    override fun invoke(): AndroidWebViewClient {
        return AndroidWebViewClient(registry.resolveService(ServiceKey("", GetCachedAsset::class)) as GetCachedAsset, registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent)
    }
}
