/*
 * Obtains the OMID coroutine scope by delegating to UnityAdsModule.omidCoroutineScope. It passes
 * in the SDK dispatchers, the scope registered under sdk and the job registered under public_job,
 * each fetched from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import jt.SdkScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class OmidCoroutineScopeFactory(private val module: UnityAdsModule, private val registry: ServicesRegistry) : () -> CoroutineScope {
    override fun invoke(): CoroutineScope {
        return module.omidCoroutineScope(
            registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers,
            registry.resolveService(ServiceKey("sdk", SdkScope::class)) as SdkScope,
            registry.resolveService(ServiceKey("public_job", Job::class)) as Job
        )
    }
}
