/*
 * Wraps the module's defaultNativeConfiguration method as a Function0, so callers get the
 * NativeConfiguration protocol message by calling invoke instead of calling UnityAdsModule
 * themselves.
 */
package com.unity3d.services.core.di

import gatewayprotocol.v1.NativeConfigurationOuterClass
import kotlin.jvm.functions.Function0

internal class DefaultNativeConfigurationProvider(
    private val moduleInstance: UnityAdsModule,
) : Function0<NativeConfigurationOuterClass.NativeConfiguration> {
    override fun invoke(): NativeConfigurationOuterClass.NativeConfiguration = moduleInstance.defaultNativeConfiguration()
}
