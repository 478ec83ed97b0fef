/*
 * Binds CoroutineTimer to CommonCoroutineTimer, which is given the dispatcher the registry holds
 * under the default_dispatcher qualifier.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.utils.CommonCoroutineTimer
import com.unity3d.ads.core.utils.CoroutineTimer

import kotlinx.coroutines.CoroutineDispatcher

internal class CoroutineTimerProvider(private val registry: ServicesRegistry) : () -> CoroutineTimer {
    override fun invoke(): CoroutineTimer {
        return CommonCoroutineTimer(registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher)
    }
}
