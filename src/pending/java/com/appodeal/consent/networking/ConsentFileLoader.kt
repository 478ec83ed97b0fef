/*
 * Loads a consent configuration and turns it into consent info by building a request from the
 * resolved app context, the parameters and the page cache, then running it. The returned type
 * picks the branch. For Ump, consent info is requested again with the same parameters and wrapped
 * in ResetConsentInfo. For None, the returned status is wrapped in CacheClearConsentInfo. Any
 * exception thrown along the way is caught and returned as a failed Result.
 */
package com.appodeal.consent.networking

import com.appodeal.ads.utils.reflection.a_2
import com.appodeal.consent.CacheClearConsentInfo
import com.appodeal.consent.CmpType
import com.appodeal.consent.ConsentUpdateRequestParameters
import com.appodeal.consent.ResetConsentInfo
import com.appodeal.consent.cache.PageCache
import com.facebook.internal.y_2
import com.moloco.sdk.internal.publisher.e0_2
import util.resolveAppContext

internal class ConsentFileLoader {

    suspend fun load(params: ConsentUpdateRequestParameters, cache: PageCache): Result<Any> {
        return try {
            val context = params.resolveAppContext()
            val request = com.smaato.sdk.core.remoteconfig.publisher.b_2(context, params, cache)
            val consentForm = com.facebook.appevents.j_2.m(context)
            val result = e0_2.f(AudioFormat(request, consentForm))
            // A failed request result is passed back unchanged, so getOrThrow below only runs on
            // success.
            if (result.isFailure) return result
            val configuration = result.getOrThrow()
            y_2.c("[FileLoader] - Response: $configuration", null)

            val status = configuration.status
            when (configuration.type) {
                CmpType.Ump -> {
                    y_2.c("[FileLoader] - UMP.", null)
                    val info = a_2(9).requestConsentInfo(params)
                    Result.success(ResetConsentInfo(info))
                }

                CmpType.None -> {
                    y_2.c("[FileLoader] - None. Status $status, Consent Form file: $consentForm", null)
                    Result.success(CacheClearConsentInfo(status))
                }
            }
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }
}
