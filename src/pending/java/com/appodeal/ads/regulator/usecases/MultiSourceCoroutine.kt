/*
 * Runs one of several suspending jobs chosen by variant, casting target to the type that job
 * needs; a target of the wrong type fails with ClassCastException. Variant 0 waits for a resumed
 * activity. Variant 1 returns a bid token from cache or fetches a new one. Variants 2 and 3 run
 * one call on their target and return Unit, and any other variant invokes target as an x_2.
 */
package com.appodeal.ads.regulator.usecases

import com.appodeal.ads.context.ContextHolder
import com.moloco.sdk.internal.services.bidtoken.a0_2
import com.moloco.sdk.internal.services.bidtoken.c_2
import com.moloco.sdk.internal.services.bidtoken.g_2
import com.moloco.sdk.internal.services.bidtoken.n_2
import app.core.r_2
import l3.e_2
import l3.x_2

/**
 * Suspending task whose work depends on [variant]; [target] is the object it operates on.
 */
public class MultiSourceCoroutine(
    private val target: Any?,
    private val variant: Int,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        when (variant) {
            0 -> {
                // Expects an r_2 whose a field holds a ContextHolder; the branch returns whatever
                // awaitResumedActivity returns.
                val holder = (target as r_2).a as ContextHolder
                return holder.activityProvider.awaitResumedActivity()
            }

            1 -> {
                val tokenService = target as a0_2
                val tokenCache = tokenService.c
                a0_2.d(
                    "[Thread: " + Thread.currentThread().name +
                        "] Acquired lock, fetching status of current token"
                )
                // The status from tokenCache.e() picks the path: EXPIRING and NO_REFRESH_NEEDED
                // return the cached token at once, and any other status fetches a new one.
                val status = tokenCache.e() as c_2
                a0_2.c(tokenService, "[Thread: " + Thread.currentThread().name + "] bidToken status: " + status)
                val expiring = c_2.EXPIRING
                if (status == expiring || status == c_2.NO_REFRESH_NEEDED) {
                    // An sbt_cached event records the hit with result true and initial_fetch
                    // false, and sets expiring to whether the status was EXPIRING.
                    val cachedEvent = com.moloco.sdk.acm.d_2("sbt_cached")
                    cachedEvent.a("result", "true")
                    cachedEvent.a("initial_fetch", "false")
                    cachedEvent.a("expiring", if (status != expiring) "false" else "true")
                    com.moloco.sdk.acm.b_2.a(cachedEvent)
                    val cachedToken = tokenCache.d as n_2
                    // For EXPIRING the cached token is still returned, but a background refresh is
                    // also started unless one is already active.
                    if (status == expiring) {
                        a0_2.c(
                            tokenService,
                            "[Thread: " + Thread.currentThread().name +
                                "] bidToken is expiring, returning cached, and refreshing async"
                        )
                        a0_2.d("[Thread: " + Thread.currentThread().name + "] Refreshing token async")
                        val asyncEvent = com.moloco.sdk.acm.d_2("sbt_async_fetch")
                        val pendingJob = tokenService.f
                        // async is true when tokenService.f holds a job that is still active.
                        asyncEvent.a("async", (pendingJob != null && pendingJob.isActive).toString())
                        com.moloco.sdk.acm.b_2.a(asyncEvent)
                        val currentJob = tokenService.f
                        // f is read again; only when it is null or no longer active is a new job
                        // launched and stored back in f. This keeps repeated EXPIRING calls from
                        // starting a second refresh while the first one runs.
                        if (currentJob != null && currentJob.isActive) {
                            a0_2.d(
                                "[Thread: " + Thread.currentThread().name +
                                    "] Async refresh already in progress. Returning"
                            )
                        } else {
                            a0_2.d(
                                "[Thread: " + Thread.currentThread().name +
                                    "] Scheduling to fetch token from server"
                            )
                            tokenService.f = jt.a0_2.B(
                                tokenService.b, null, null,
                                androidx.work.f_2(tokenService, null, 8), 3
                            )
                        }
                    } else {
                        a0_2.c(
                            tokenService,
                            "[Thread: " + Thread.currentThread().name +
                                "] bidToken doesn't need refresh, returning cached"
                        )
                    }
                    // Both cached statuses return this same token; only the EXPIRING case also has
                    // the refresh side effect.
                    return cachedToken
                }
                a0_2.d(
                    "[Thread: " + Thread.currentThread().name +
                        "] bidToken needs refresh, fetching new token"
                )
                // For any other status, the token is fetched now through tokenService.a, and that
                // result is returned instead of the cached one.
                return tokenService.a(g_2.b, false, false)
            }

            2 -> {
                (target as io.ktor.utils.io.jvm.javaio.b_2).a()
                return Unit
            }

            // Variants 2 and 3 run their call only for its effect and return Unit. Any variant
            // below 0 or above 3 falls to the else branch, which returns the result of invoking
            // target as an x_2.
            3 -> {
                (target as e_2).cleanUp()
                return Unit
            }

            else -> return (target as x_2).invoke()
        }
    }
}
