/*
 * Supplies a GetRequestPolicy backed by AndroidGetAdRequestPolicy, whose only dependency is the
 * session repository from the registry. A new policy object is built on every invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetAdRequestPolicy
import com.unity3d.ads.core.domain.GetRequestPolicy

import kotlin.jvm.functions.Function0

internal class GetRequestPolicyProvider(private val registry: com.unity3d.services.core.di.ServicesRegistry): Function0<GetRequestPolicy> {
    override operator fun invoke(): GetRequestPolicy {
        return AndroidGetAdRequestPolicy(sessionRepository = this.registry.resolveService(key = ServiceKey("", SessionRepository::class)) as SessionRepository)
    }
}
