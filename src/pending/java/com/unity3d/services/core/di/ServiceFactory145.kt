/*
 * Builds an OperativeEventObserver from five services resolved out of the ServicesRegistry
 * whenever invoke runs, returning a new observer per call. Only the dispatcher lookup carries a
 * specific name, default_dispatcher, alongside its type, so a CoroutineDispatcher binding under
 * that name must be registered before invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.UniversalRequestDataSource
import com.unity3d.ads.core.data.repository.OperativeEventRepository
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.events.OperativeEventObserver
import com.unity3d.ads.core.domain.work.BackgroundWorker

import kotlinx.coroutines.CoroutineDispatcher

class ServiceFactory145(private val registry: ServicesRegistry) : Function0<OperativeEventObserver> {
    override fun invoke(): OperativeEventObserver {
        // Arguments are evaluated in the order written, so the payload use case is resolved first
        // and the background worker last.
        return OperativeEventObserver(
            getUniversalRequestForPayLoad = registry.resolveService(ServiceKey(name = "", type = GetUniversalRequestForPayLoad::class)),
            defaultDispatcher = registry.resolveService(ServiceKey(name = "default_dispatcher", type = CoroutineDispatcher::class)),
            operativeEventRepository = registry.resolveService(ServiceKey(name = "", type = OperativeEventRepository::class)),
            transactionEventRepository = registry.resolveService(ServiceKey(name = "", type = UniversalRequestDataSource::class)),
            backgroundWorker = registry.resolveService(ServiceKey(name = "", type = BackgroundWorker::class))
        )
    }
}
