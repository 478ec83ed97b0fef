package com.appodeal.consent.revoke

import android.content.Context
import com.appodeal.consent.CacheClearConsentInfo
import com.appodeal.consent.ConsentInformation
import com.appodeal.consent.ResetConsentInfo
import com.appodeal.consent.cache.CacheEntriesHolder
import com.appodeal.consent.cache.PageCache
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ConsentRevoker {

    /**
     * Revokes consent and clears data-related information.
     *
     * This function checks the provided consent information type and performs the necessary actions
     * to revoke consent based on the type.
     * It also handles the clearing of cached pages and cache entries if necessary.
     *
     * @param context The application context.
     * @return A [Result] indicating success or failure of the operation.
     */
    suspend fun revoke(
        context: Context,
        pageCache: PageCache,
        consentInformation: ConsentInformation?,
    ): Result<Unit> = runCatching {
        // A null consent info does nothing and returns success; any exception thrown by either
        // branch is returned as a failure instead of propagating.
        when (consentInformation) {
            is ResetConsentInfo -> {
                // For Google UMP, reset the consent information
                UserMessagingPlatform.getConsentInformation(context).reset()
            }

            is CacheClearConsentInfo -> {
                // Cache clearing runs on the IO dispatcher, so the caller's thread is not blocked
                // by storage work.
                withContext(Dispatchers.IO) {
                    var appContext = context.applicationContext
                    pageCache.clear(appContext)
                    // Pages are cleared through the application context before storage and
                    // per-entry cleanup run.
                    pageCache.clearStorage()

                    // clear storage after remove cache pages
                    CacheEntriesHolder.entries.forEach {
                        pageCache.clearEntry(it)
                    }
                }
            }

            null -> Unit
        }
    }
}
