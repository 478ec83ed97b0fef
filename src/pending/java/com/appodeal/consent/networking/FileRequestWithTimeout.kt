/*
 * Runs a file request under a 20-second limit, building a host/path URI from the two AudioFormat
 * values. When the limit expires, it returns a TimeoutError result.
 */
package com.appodeal.consent.networking

import com.appodeal.consent.ConsentManagerError
import com.moloco.sdk.internal.publisher.e0_2
import kotlinx.coroutines.withTimeoutOrNull

internal class FileRequestWithTimeout(private val request: AudioFormat, private val endpoint: AudioFormat) {

    suspend operator fun invoke(): Result<Any?> {
        val requestUri = "${request.url.host}/${endpoint.path}"
        // The limit is 20000 ms. withTimeoutOrNull gives null on expiry, which sends control to
        // the run branch.
        return withTimeoutOrNull(20000L) {
            invoke(request, requestUri, endpoint)
        } ?: run {
            // The request did not finish in time: report a timeout for this file
            val timeoutError = ConsentManagerError.TimeoutError("[FileRequest] - Request timeout: 20000. $requestUri")
            return e0_2.g(requestUri, endpoint, timeoutError)
        }
    }
}
