/*
 * Builds a new CronetEngineBuilderFactory on every invoke; as an object, the provider itself holds
 * no state.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.network.core.CronetEngineBuilderFactory
import kotlin.jvm.functions.Function0

internal object CronetEngineBuilderFactoryProvider : Function0<CronetEngineBuilderFactory> {
    override fun invoke(): CronetEngineBuilderFactory = CronetEngineBuilderFactory()
}
