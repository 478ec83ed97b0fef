/*
 * Creates an AndroidGetLifecycleFlow from the Context held in the services registry, with a new
 * instance made each time invoke runs.
 */
package com.unity3d.services.core.di

import android.content.Context

import com.unity3d.ads.core.domain.AndroidGetLifecycleFlow

internal class AndroidGetLifecycleFlowProvider(private val registry: ServicesRegistry) : () -> AndroidGetLifecycleFlow {
    override fun invoke(): AndroidGetLifecycleFlow {
        return AndroidGetLifecycleFlow(
            registry.resolveService(ServiceKey("", Context::class)) as Context,
        )
    }

}
