/*
 * Adapts the HttpClientProvider into a synchronous factory in the same way as
 * HttpClientFromProvider. The one difference is the argument sent to the provider.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.HttpClientProvider
import com.unity3d.services.core.network.core.HttpClient
import kotlinx.coroutines.runBlocking

internal class HttpClientWithFlag(
    private val registry: ServicesRegistry
) : () -> HttpClient {
    override fun invoke(): HttpClient {
        // Blocks the calling thread until the provider has built the client
        return runBlocking {
            val httpClientProvider = registry.resolveService(ServiceKey("", HttpClientProvider::class)) as HttpClientProvider
            // Passing true is the only difference from HttpClientFromProvider, so both factories
            // get their clients from the same registered provider.
            httpClientProvider.invoke(true)
        }
    }
}
