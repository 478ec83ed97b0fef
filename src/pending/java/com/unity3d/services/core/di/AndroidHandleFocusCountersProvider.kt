/*
 * Assembles AndroidHandleFocusCounters from four registry lookups: the session and focus
 * repositories, the ad-activity check, and the coroutine dispatcher registered under the
 * default_dispatcher qualifier.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.FocusRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetIsAdActivity
import com.unity3d.ads.core.domain.AndroidHandleFocusCounters

import kotlinx.coroutines.CoroutineDispatcher

internal class AndroidHandleFocusCountersProvider(private val registry: ServicesRegistry) : () -> AndroidHandleFocusCounters {
    override fun invoke(): AndroidHandleFocusCounters {
        // The fifth constructor parameter keeps its default value
        return AndroidHandleFocusCounters(
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
            registry.resolveService(ServiceKey("", FocusRepository::class)) as FocusRepository,
            registry.resolveService(ServiceKey("", AndroidGetIsAdActivity::class)) as AndroidGetIsAdActivity,
            registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
        )
    }

}
