/*
 * Wraps the module's privateJsonStorage method as a Function0 that returns a JsonStorage.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.misc.JsonStorage
import kotlin.jvm.functions.Function0

internal class PrivateJsonStorageProvider(
    private val moduleInstance: UnityAdsModule,
) : Function0<JsonStorage> {
    override fun invoke(): JsonStorage = moduleInstance.privateJsonStorage()
}
