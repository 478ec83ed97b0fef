/*
 * Builds a UniversalRequestEventSender from the gateway client, the gateway response handler and
 * the TTL validator, all resolved from the ServicesRegistry whenever invoke runs; a new sender is
 * returned on each call.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.HandleGatewayEventResponse
import com.unity3d.ads.core.domain.events.UniversalRequestEventSender
import com.unity3d.ads.core.domain.events.UniversalRequestTtlValidator
import com.unity3d.ads.gatewayclient.GatewayClient

class ServiceFactory148(private val registry: ServicesRegistry) : Function0<UniversalRequestEventSender> {
    override fun invoke(): UniversalRequestEventSender {
        // Arguments are resolved in the order written, so the gateway client is looked up before
        // the handler and the validator.
        return UniversalRequestEventSender(
            gatewayClient = registry.resolveService(ServiceKey(name = "", type = GatewayClient::class)),
            handleGatewayResponse = registry.resolveService(ServiceKey(name = "", type = HandleGatewayEventResponse::class)),
            universalRequestTtlValidator = registry.resolveService(ServiceKey(name = "", type = UniversalRequestTtlValidator::class))
        )
    }
}
