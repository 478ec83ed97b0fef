/*
 * Forwards to the module's mainDispatcher factory, taking the module itself rather than a
 * registry.
 */
package com.unity3d.services.core.di

import kotlinx.coroutines.CoroutineDispatcher

internal class MainDispatcherProvider internal constructor(private val module: UnityAdsModule): () -> CoroutineDispatcher {
    override fun invoke(): CoroutineDispatcher {
        return module.mainDispatcher()
    }
}
