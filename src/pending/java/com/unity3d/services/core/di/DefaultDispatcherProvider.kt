/*
 * Returns whatever CoroutineDispatcher the module's defaultDispatcher method yields, and wraps
 * that call as a Function0.
 */
package com.unity3d.services.core.di

import kotlin.jvm.functions.Function0
import kotlinx.coroutines.CoroutineDispatcher

internal class DefaultDispatcherProvider(
    private val moduleInstance: UnityAdsModule,
) : Function0<CoroutineDispatcher> {
    override fun invoke(): CoroutineDispatcher = moduleInstance.defaultDispatcher()
}
