/*
 * Produces a Job by passing the resolved DiagnosticEventRepository to UnityAdsModule.publicApiJob;
 * the module builds the Job, and this class only resolves and passes the argument.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DiagnosticEventRepository

import kotlinx.coroutines.Job

class ServiceFactory15(private val module: UnityAdsModule, private val registry: ServicesRegistry) : Function0<Job> {
    override fun invoke(): Job {
        return module.publicApiJob(
            registry.resolveService(ServiceKey(name = "", type = DiagnosticEventRepository::class))
        )
    }
}
