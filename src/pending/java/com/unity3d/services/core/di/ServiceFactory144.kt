/*
 * Supplies HandleGatewayEventResponse as a new AndroidHandleGatewayEventResponse on each invoke,
 * with no registry lookups or constructor arguments.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.AndroidHandleGatewayEventResponse
import com.unity3d.ads.core.domain.events.HandleGatewayEventResponse

class ServiceFactory144() : Function0<HandleGatewayEventResponse> {
    override fun invoke(): HandleGatewayEventResponse {
        return AndroidHandleGatewayEventResponse()
    }
}
