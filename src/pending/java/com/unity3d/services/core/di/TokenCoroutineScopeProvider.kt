/*
 * Delegates scope creation to UnityAdsModule.getTokenCoroutineScope, passing the SDK dispatchers,
 * the SdkScopeElement registered under "sdk" and the Job registered under "public_job". The module
 * builds the scope, and this class only gathers its inputs.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers

import coroutine.SdkScopeElement

import kotlin.jvm.functions.Function0

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class TokenCoroutineScopeProvider(private val moduleInstance: com.unity3d.services.core.di.UnityAdsModule, private val registry: com.unity3d.services.core.di.ServicesRegistry): Function0<CoroutineScope> {
    override operator fun invoke(): CoroutineScope {
        return this.moduleInstance.getTokenCoroutineScope(dispatchers = this.registry.resolveService(key = ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers, sdkJob = this.registry.resolveService(key = ServiceKey("sdk", SdkScopeElement::class)) as SdkScopeElement, publicJob = this.registry.resolveService(key = ServiceKey("public_job", Job::class)) as Job)
    }
}
