/*
 * Mirrors TokenCoroutineScopeProvider with the same three registry inputs: the dispatchers, the
 * "sdk" SdkScopeElement and the "public_job" Job. It calls the module's transactionCoroutineScope
 * instead, so the two providers differ only in which module method they call.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers

import coroutine.SdkScopeElement

import kotlin.jvm.functions.Function0

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class TransactionCoroutineScopeProvider(private val moduleInstance: com.unity3d.services.core.di.UnityAdsModule, private val registry: com.unity3d.services.core.di.ServicesRegistry): Function0<CoroutineScope> {
    override operator fun invoke(): CoroutineScope {
        return this.moduleInstance.transactionCoroutineScope(dispatchers = this.registry.resolveService(key = ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers, sdkJob = this.registry.resolveService(key = ServiceKey("sdk", SdkScopeElement::class)) as SdkScopeElement, publicJob = this.registry.resolveService(key = ServiceKey("public_job", Job::class)) as Job)
    }
}
