/*
 * Builds a BackgroundWorker around the Android Context resolved from the ServicesRegistry. Each
 * invoke performs the lookup again and returns a new worker.
 */
package com.unity3d.services.core.di

import android.content.Context

import com.unity3d.ads.core.domain.work.BackgroundWorker

class ServiceFactory157(private val registry: ServicesRegistry) : Function0<BackgroundWorker> {
    override fun invoke(): BackgroundWorker {
        return BackgroundWorker(
            context = registry.resolveService(ServiceKey(name = "", type = Context::class))
        )
    }
}
