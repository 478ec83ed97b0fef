/*
 * Creates the token request handler from the payload builder, the token event request builder, a
 * request policy and the gateway client. All four are taken from the registry when invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.scar.GetHbTokenEventRequest
import com.unity3d.ads.core.domain.scar.HandleAndroidGetTokenRequest
import com.unity3d.ads.core.domain.scar.HandleGetTokenRequest
import com.unity3d.ads.gatewayclient.GatewayClient

import kotlin.jvm.functions.Function0

internal class HandleGetTokenRequestProvider(private val registry: com.unity3d.services.core.di.ServicesRegistry): Function0<HandleGetTokenRequest> {
    override operator fun invoke(): HandleGetTokenRequest {
        // The request policy is the only lookup here qualified by "other_req". It therefore
        // resolves whatever GetRequestPolicy the registry holds under that name, not a
        // registration keyed by another name.
        return HandleAndroidGetTokenRequest(getUniversalRequestForPayLoad = this.registry.resolveService(key = ServiceKey("", GetUniversalRequestForPayLoad::class)) as GetUniversalRequestForPayLoad, getHbTokenEventRequest = this.registry.resolveService(key = ServiceKey("", GetHbTokenEventRequest::class)) as GetHbTokenEventRequest, getRequestPolicy = this.registry.resolveService(key = ServiceKey("other_req", GetRequestPolicy::class)) as GetRequestPolicy, gatewayClient = this.registry.resolveService(key = ServiceKey("", GatewayClient::class)) as GatewayClient)
    }
}
