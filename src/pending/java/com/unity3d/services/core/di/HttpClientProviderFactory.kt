/*
 * Assembles an AndroidHttpClientProvider, returned as HttpClientProvider, from nine dependencies
 * taken from the registry. These are the config file loader, the alternative flow and mediation
 * traits readers, the SDK dispatchers, diagnostic event sending, the Android Context, the Cronet
 * builder factory, the session repository and directory cleanup. Unlike most providers here, it
 * holds no UnityAdsModule and calls the constructor itself, so every invoke yields a new instance.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.configuration.AlternativeFlowReader
import com.unity3d.ads.core.configuration.MediationTraitsMetadataReader
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidHttpClientProvider
import com.unity3d.ads.core.domain.HttpClientProvider
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.ConfigFileFromLocalStorage
import com.unity3d.services.core.network.core.CronetEngineBuilderFactory
import com.unity3d.services.core.network.domain.CleanupDirectory
import kotlin.jvm.functions.Function0

internal class HttpClientProviderFactory(
    private val registry: ServicesRegistry,
) : Function0<HttpClientProvider> {
    /**
     * All nine keys share the same name and differ only by class, so each type must be registered
     * under that name. The arguments are positional and follow the constructor's parameter order.
     * They are evaluated left to right, so the first lookup that fails its cast throws
     * ClassCastException before later lookups run or the constructor is reached.
     */
    override fun invoke(): HttpClientProvider = AndroidHttpClientProvider(
        registry.resolveService(ServiceKey("", ConfigFileFromLocalStorage::class)) as ConfigFileFromLocalStorage,
        registry.resolveService(ServiceKey("", AlternativeFlowReader::class)) as AlternativeFlowReader,
        registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers,
        registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent,
        registry.resolveService(ServiceKey("", Context::class)) as Context,
        registry.resolveService(ServiceKey("", CronetEngineBuilderFactory::class)) as CronetEngineBuilderFactory,
        registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
        registry.resolveService(ServiceKey("", CleanupDirectory::class)) as CleanupDirectory,
        registry.resolveService(ServiceKey("", MediationTraitsMetadataReader::class)) as MediationTraitsMetadataReader
    )
}
