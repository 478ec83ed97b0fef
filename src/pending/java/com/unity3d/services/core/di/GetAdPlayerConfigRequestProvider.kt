/*
 * Produces the ad-player configuration request builder, which depends only on
 * GetUniversalRequestForPayLoad from the registry. The ad, refresh and token request providers
 * resolve that same dependency.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidGetAdPlayerConfigRequest
import com.unity3d.ads.core.domain.GetAdPlayerConfigRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

import kotlin.jvm.functions.Function0

internal class GetAdPlayerConfigRequestProvider(private val registry: com.unity3d.services.core.di.ServicesRegistry): Function0<GetAdPlayerConfigRequest> {
    override operator fun invoke(): GetAdPlayerConfigRequest {
        return AndroidGetAdPlayerConfigRequest(getUniversalRequestForPayLoad = this.registry.resolveService(key = ServiceKey("", GetUniversalRequestForPayLoad::class)) as GetUniversalRequestForPayLoad)
    }
}
