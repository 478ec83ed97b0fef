/*
 * Builds a TopicsService by handing the Context and the ISDKDispatchers from the registry to the
 * module's topicsService method.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.services.ads.topics.TopicsService
import com.unity3d.services.core.domain.ISDKDispatchers
import kotlin.jvm.functions.Function0

internal class TopicsServiceProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry,
) : Function0<TopicsService> {
    /**
     * Both keys share the same name and differ only by class. The arguments are positional and
     * must stay in the order Context, ISDKDispatchers.
     */
    override fun invoke(): TopicsService = moduleInstance.topicsService(
        registry.resolveService(ServiceKey("", Context::class)) as Context,
        registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers
    )
}
