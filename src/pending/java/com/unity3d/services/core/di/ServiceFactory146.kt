/*
 * Builds a TransactionEventObserver from six services taken from the ServicesRegistry on each
 * invoke, returning a new observer every call. It shares the payload use case, dispatcher and
 * gateway client lookups with the other event factories, but also needs a transaction repository,
 * a request policy and a byte-string data source.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.repository.TransactionEventRepository
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.events.TransactionEventObserver
import com.unity3d.ads.gatewayclient.GatewayClient

import kotlinx.coroutines.CoroutineDispatcher

class ServiceFactory146(private val registry: ServicesRegistry) : Function0<TransactionEventObserver> {
    override fun invoke(): TransactionEventObserver {
        // Three of the six lookups are keyed by a specific name as well as a type: the dispatcher
        // under default_dispatcher, the request policy under other_req, and the data source under
        // iap_transaction.pb.
        return TransactionEventObserver(
            getUniversalRequestForPayLoad = registry.resolveService(ServiceKey(name = "", type = GetUniversalRequestForPayLoad::class)),
            defaultDispatcher = registry.resolveService(ServiceKey(name = "default_dispatcher", type = CoroutineDispatcher::class)),
            transactionEventRepository = registry.resolveService(ServiceKey(name = "", type = TransactionEventRepository::class)),
            gatewayClient = registry.resolveService(ServiceKey(name = "", type = GatewayClient::class)),
            getRequestPolicy = registry.resolveService(ServiceKey(name = "other_req", type = GetRequestPolicy::class)),
            transactionProtoDataSource = registry.resolveService(ServiceKey(name = "iap_transaction.pb", type = ByteStringDataSource::class))
        )
    }
}
