/*
 * Provides GatewayClient as a CommonGatewayClient that combines an HTTP client, a gateway response
 * handler, the diagnostic event sender and the session repository, all resolved from the
 * ServicesRegistry on each invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.HandleGatewayUniversalResponse
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.gatewayclient.CommonGatewayClient
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.services.core.network.core.HttpClient

class ServiceFactory159(private val registry: ServicesRegistry) : Function0<GatewayClient> {
    override fun invoke(): GatewayClient {
        // The HttpClient lookup is the only one here keyed by a specific name,
        // gateway_http_client, together with its type.
        return CommonGatewayClient(
            httpClient = registry.resolveService(ServiceKey(name = "gateway_http_client", type = HttpClient::class)),
            responseHandler = registry.resolveService(ServiceKey(name = "", type = HandleGatewayUniversalResponse::class)),
            sendDiagnosticEvent = registry.resolveService(ServiceKey(name = "", type = SendDiagnosticEvent::class)),
            sessionRepository = registry.resolveService(ServiceKey(name = "", type = SessionRepository::class))
        )
    }
}
