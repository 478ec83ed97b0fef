/*
 * Forwards to UnityAdsModule.sdkDispatchers on every call. Instance reuse is decided by the
 * module.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers

internal class SdkDispatchersProvider(
    private val module: UnityAdsModule
) : () -> ISDKDispatchers {
    override fun invoke(): ISDKDispatchers {
        return module.sdkDispatchers()
    }
}
