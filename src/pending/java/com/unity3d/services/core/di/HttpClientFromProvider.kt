/*
 * Adapts the HttpClientProvider into a plain synchronous factory. It resolves the provider and
 * invokes it inside runBlocking.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.HttpClientProvider
import com.unity3d.services.core.network.core.HttpClient
import kotlinx.coroutines.runBlocking

internal class HttpClientFromProvider(
    private val registry: ServicesRegistry
) : () -> HttpClient {
    override fun invoke(): HttpClient {
        // Blocks the calling thread until the provider has built the client
        return runBlocking {
            val httpClientProvider = registry.resolveService(ServiceKey("", HttpClientProvider::class)) as HttpClientProvider
            // Called with no arguments, unlike HttpClientWithFlag, which passes true. The client
            // produced here becomes the result of runBlocking and of invoke.
            httpClientProvider.invoke()
        }
    }
}
