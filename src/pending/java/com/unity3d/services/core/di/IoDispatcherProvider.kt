/*
 * Delegates to UnityAdsModule.ioDispatcher on each call. Whether the same dispatcher instance
 * comes back is left to the module.
 */
package com.unity3d.services.core.di

import kotlinx.coroutines.CoroutineDispatcher

internal class IoDispatcherProvider(
    private val module: UnityAdsModule
) : () -> CoroutineDispatcher {
    override fun invoke(): CoroutineDispatcher {
        return module.ioDispatcher()
    }
}
