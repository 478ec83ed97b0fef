/*
 * Creates a new CleanUpWhenOpportunityExpires on every invoke by calling its constructor directly
 * with the CoroutineDispatcher that the registry holds under the name default_dispatcher.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.CleanUpWhenOpportunityExpires
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.CoroutineDispatcher

internal class CleanUpWhenOpportunityExpiresProvider(
    private val registry: ServicesRegistry,
) : Function0<CleanUpWhenOpportunityExpires> {
    override fun invoke(): CleanUpWhenOpportunityExpires = CleanUpWhenOpportunityExpires(
        registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher
    )
}
