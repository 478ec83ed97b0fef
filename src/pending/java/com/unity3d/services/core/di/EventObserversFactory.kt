/*
 * Groups the operative, diagnostic and transaction observers into one EventObservers value,
 * fetching each one from the registry when invoked.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.DiagnosticEventObserver
import com.unity3d.ads.core.domain.events.EventObservers
import com.unity3d.ads.core.domain.events.OperativeEventObserver
import com.unity3d.ads.core.domain.events.TransactionEventObserver

internal class EventObserversFactory(private val registry: ServicesRegistry) : () -> EventObservers {
    override fun invoke(): EventObservers {
        // The three observers are passed by position, so their order must match the EventObservers
        // constructor.
        return EventObservers(
            registry.resolveService(ServiceKey("", OperativeEventObserver::class)) as OperativeEventObserver,
            registry.resolveService(ServiceKey("", DiagnosticEventObserver::class)) as DiagnosticEventObserver,
            registry.resolveService(ServiceKey("", TransactionEventObserver::class)) as TransactionEventObserver
        )
    }
}
