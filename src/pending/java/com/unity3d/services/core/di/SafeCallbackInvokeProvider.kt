/*
 * Binds SafeCallbackInvoke to CommonSafeCallbackInvoke and gives it the main_dispatcher
 * CoroutineDispatcher, rather than the default_dispatcher used by the timer and focus providers.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.CommonSafeCallbackInvoke
import com.unity3d.ads.core.domain.SafeCallbackInvoke

import kotlinx.coroutines.CoroutineDispatcher

internal class SafeCallbackInvokeProvider internal constructor(private val registry: ServicesRegistry): () -> SafeCallbackInvoke {
    override fun invoke(): SafeCallbackInvoke {
        return CommonSafeCallbackInvoke(registry.resolveService(ServiceKey("main_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher)
    }
}
