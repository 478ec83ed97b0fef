/*
 * Wraps a target, a payload and an integer state in one suspend function object, so a single class
 * can stand for many coroutine bodies: ad loads, consent flows, service fan-out, metrics setup,
 * and flow emission or collection. Callers build it with the state that matches the objects they
 * pass. They then invoke it with an argument that only some branches read, such as a
 * CoroutineScope, a List or a ProducerScope. The fields are never reassigned, and each call reruns
 * the chosen branch from the start. Every branch except state 21 has its result dropped, and
 * invoke returns Unit.
 */
package androidx.lifecycle

import android.app.Activity
import android.content.Context
import callbacks.TaggedListener
import clock.TimeSource
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.appodeal.ads.c3_2
import com.appodeal.ads.h4_2
import com.appodeal.ads.k2_2
import com.appodeal.ads.modules.common.internal.service.CrashReportingService
import com.appodeal.ads.modules.common.internal.service.RevenueTracker
import com.appodeal.ads.modules.common.internal.service.ServiceOptions
import com.appodeal.ads.revenue.RevenueInfo
import com.appodeal.ads.s3_2
import com.appodeal.ads.services.firebase.FirebaseService
import com.appodeal.ads.t4_2
import com.appodeal.ads.u4_2
import com.appodeal.ads.utils.InstallTrackingHelper
import com.appodeal.consent.ConsentForm
import com.appodeal.consent.ConsentInfoUpdateCallback
import com.appodeal.consent.ConsentInformation
import com.appodeal.consent.ConsentManager
import com.appodeal.consent.ConsentManagerError
import com.appodeal.consent.ConsentUpdateRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.moloco.sdk.acm.db.MetricsDb
import com.moloco.sdk.internal.MolocoLogger
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd
import com.unity3d.mediation.rewarded.LevelPlayRewardedAd
import errors.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import mapping.TagMapper
import observers.ScopeObserver
import regulation.ConsentRepository
import requests.JsonRequests
import shared.CallbackHolder
import shared.OpsContext
import tasks.NamedTask

/**
 * Runs one of several suspend blocks, chosen by [state], over [target], [payload]
 * and the argument it is invoked with.
 */
public class ParamsBundle(
    private val target: Any?,
    private val payload: Any?,
    private val state: Int,
) : suspend (Any?) -> Any? {

    /**
     * Leaves target null, so this form fits only branches that read payload and arg, such as 0, 19
     * and the fallback; branches that cast target would fail at the cast.
     */
    public constructor(payload: Any?, state: Int) : this(null, payload, state)

    /**
     * The service becomes target and the options become payload, matching the casts in branch 16.
     */
    public constructor(firebase: ServiceOptions.Firebase, service: FirebaseService) : this(service, firebase, 16)

    public constructor(task: NamedTask, block: suspend () -> Any?) : this(task, block, 25)

    /**
     * Every branch casts the stored objects unchecked, so a state paired with objects of the wrong
     * type fails only when invoked, not when built.
     */
    @Suppress("UNCHECKED_CAST")
    public override suspend fun invoke(arg: Any?): Any? {
        when (state) {
            // The block runs with arg as its scope, but its result is not returned; invoke still
            // yields Unit.
            0 -> (payload as suspend (CoroutineScope) -> Any?).invoke(arg as CoroutineScope)
            1 -> {
                // Neither the success path nor the failure path rethrows, so a failed load is only
                // reported.
                val result = JsonRequests.load(target as s3_2)
                result.onSuccess { json ->
                    if (json != null && json.optBoolean("refresh")) {
                        h4_2.c()
                    }
                }
                result.exceptionOrNull()?.let { ErrorReporter.report(it) }
            }
            2 -> {
                val result = JsonRequests.load(target as t4_2)
                val context = payload as Context
                result.onSuccess { json ->
                    if (com.appodeal.ads.segments.h_2.c == null) {
                        com.appodeal.ads.segments.h_2.c = com.appodeal.ads.segments.h_2()
                    }
                    val segments = com.appodeal.ads.segments.h_2.c
                    // Without the key nothing is written and earlier values stay. With
                    // {"inapp_amount": 4.99}, a becomes 4.99f and b becomes true; an amount of 0
                    // sets b to false.
                    if (json != null && json.has("inapp_amount")) {
                        segments.a = json.optDouble("inapp_amount", 0.0).toFloat()
                        segments.b = segments.a > 0.0f
                        com.appodeal.ads.segments.l_2.a(context, u4_2(11))
                    }
                }
            }
            3 -> k2_2.h(target as k2_2, payload as Context)
            4 -> {
                val packageName = payload as String
                val context = target as Context
                com.appodeal.ads.context.k_2.b.a.setApplicationContext(context)
                val storage = com.appodeal.ads.storage.m_2.b.a
                // Suspends until the f_2 block finishes on the dispatcher taken from storage.a;
                // its result is discarded.
                withContext(
                    storage.a.value as kotlinx.coroutines.c_2,
                    com.appodeal.ads.storage.f_2(storage, null, 2),
                )
                // Untracked packages end the call early, so c3_2.a.a is reached only for packages
                // in the tracking list.
                if (!InstallTrackingHelper.packageInTrackingList(context, packageName)) {
                    return Unit
                }
                c3_2.a.a(packageName)
            }
            5 -> {
                // Branches 5 to 7 share one order: the payload's network list goes through f_2
                // first, and loadAd is called afterwards.
                val ad = target as MaxInterstitialAd
                val networks = (payload as com.appodeal.ads.adapters.applovin_max.a_2).b
                com.appodeal.ads.adapters.applovin_max.mediation.f_2.b(ad, networks)
                ad.loadAd()
            }
            6 -> {
                val adView = target as MaxAdView
                val networks = (payload as com.appodeal.ads.adapters.applovin_max.a_2).b
                // This branch always passes MREC, whatever format adView was created with.
                val format = MaxAdFormat.MREC
                com.appodeal.ads.adapters.applovin_max.mediation.f_2.a(adView, networks, format)
                adView.loadAd()
            }
            7 -> {
                val ad = target as MaxRewardedAd
                val networks = (payload as com.appodeal.ads.adapters.applovin_max.a_2).b
                com.appodeal.ads.adapters.applovin_max.mediation.f_2.c(ad, networks)
                ad.loadAd()
            }
            8 -> {
                // Here the networks go to h_2 without the ad object, and the load comes after
                // that.
                val networks = (payload as com.appodeal.ads.adapters.level_play.a_2).c
                com.appodeal.ads.adapters.level_play.mediation.h_2.c(networks)
                (target as LevelPlayInterstitialAd).loadAd()
            }
            9 -> {
                val networks = (payload as com.appodeal.ads.adapters.level_play.a_2).c
                com.appodeal.ads.adapters.level_play.mediation.h_2.f(networks)
                (target as LevelPlayRewardedAd).loadAd()
            }
            // Waits at most 20000 ms; on timeout withTimeoutOrNull gives null instead of throwing,
            // and the call returns Unit either way.
            10 -> withTimeoutOrNull(
                20000L,
                androidx.work.e_2(target as CallbackHolder, payload as Function0<*>, null, 6),
            )
            11 -> {
                // first suspends until the flow emits a list that passes the predicate. If the
                // flow ends without one, it throws NoSuchElementException.
                val services = ((target as CallbackHolder).source as Flow<Iterable<*>>)
                    .first(com.appodeal.ads.analytics.breadcrumbs.ConditionSuspendLambda(2, null, 1))
                // Only CrashReportingService entries receive the throwable; an empty list reports
                // nothing.
                val reporters = services.filterIsInstance<CrashReportingService>()
                val error = payload as Throwable
                for (service in reporters) {
                    service.reportThrowable(error)
                }
            }
            12 -> withTimeoutOrNull(
                20000L,
                k0_2(target as com.appodeal.ads.analytics.impl.c_2, payload as Function0<*>, null, 4),
            )
            13 -> {
                val regulator = target as com.appodeal.ads.regulator.n_2
                val request = payload as com.appodeal.ads.regulator.e_2
                // Both outcomes are passed to regulator.c: a success sends f_2.a and a failure
                // sends the exception wrapped in c_2, so each save leads to one call.
                val result = (regulator.b as ConsentRepository).save(request.a, request.b, request.c, request.d)
                result.onSuccess {
                    regulator.c(com.appodeal.ads.regulator.f_2.a)
                }
                result.exceptionOrNull()?.let { regulator.c(com.appodeal.ads.regulator.c_2(it)) }
            }
            // emit may suspend while the shared flow's buffer is full.
            14 -> ((target as com.appodeal.ads.regulator.n_2).f as MutableSharedFlow<Any?>)
                .emit(payload as com.appodeal.ads.regulator.g_2)
            15 -> {
                val regulator = target as com.appodeal.ads.regulator.n_2
                // Suspends until an activity is resumed, so the form is always shown on a resumed
                // activity.
                val activity: Activity = (regulator.a as com.appodeal.ads.context.g_2).a.awaitResumedActivity()
                (payload as ConsentForm).show(activity, TaggedListener(regulator, 15))
            }
            16 -> {
                val service = target as FirebaseService
                // The keys are passed before releaseAwaiter, so a_5 is released only after b
                // returns.
                FirebaseService.b(service, (payload as ServiceOptions.Firebase).configKeys)
                service.a_5.releaseAwaiter()
            }
            17 -> {
                // Mirrors branch 11: it waits for the first matching list, then passes the info to
                // each RevenueTracker in it.
                val services = (target as com.appodeal.ads.services.i).c
                    .first(com.appodeal.ads.analytics.breadcrumbs.ConditionSuspendLambda(2, null, 8))
                val trackers = services.filterIsInstance<RevenueTracker>()
                val info = payload as RevenueInfo
                for (tracker in trackers) {
                    tracker.trackRevenue(info)
                }
            }
            // Reads only arg, which must be a List.
            18 -> c3_2.a.b(arg as List<*>)
            19 -> {
                val scope = arg as CoroutineScope
                val session = payload as com.appodeal.ads.utils.session.i
                // collectLatest cancels the running g_2 block when j emits a newer value; the call
                // suspends until j completes.
                session.j.collectLatest(com.appodeal.ads.utils.session.g_2(scope, session, null))
            }
            20 -> {
                val callback = payload as ConsentInfoUpdateCallback
                val manager = ConsentManager.INSTANCE
                val result = ConsentManager.`_access$getLoadConsentInfo`(manager).a(
                    target as ConsentUpdateRequestParameters,
                    ConsentManager.`_access$getPrivacyPreferences`(manager),
                )
                result.exceptionOrNull()?.let { e ->
                    e.printStackTrace()
                    // Non-ConsentManagerError failures are wrapped as InternalError with the
                    // original message and cause, so the callback always receives a
                    // ConsentManagerError.
                    val error = if (e is ConsentManagerError) e else ConsentManagerError.InternalError(e.message, e)
                    callback.onFailed(error)
                }
                // The information is stored on the manager before onUpdated runs.
                result.onSuccess { information ->
                    ConsentManager.INSTANCE.`setConsentInformation$consent_release`(information as ConsentInformation)
                    callback.onUpdated()
                }
            }
            21 -> {
                val context = target as Context
                val loader = payload as com.appodeal.consent.ump.d_2
                // This is the only branch whose value invoke returns. It suspends until one of the
                // two callbacks resumes continuation, and cancelling the caller cancels the wait.
                return suspendCancellableCoroutine<Any?> { continuation ->
                    UserMessagingPlatform.loadConsentForm(
                        context,
                        CallbackHolder(10, loader, continuation),
                        com.appodeal.ads.regulator.usecases.e_2(continuation),
                    )
                }
            }
            22 -> {
                val context = (payload as com.moloco.sdk.acm.f_2).c
                try {
                    // An exception anywhere in this block lands in a catch below, which sets the
                    // state to UNINITIALIZED instead of propagating the exception.
                    val dao = MetricsDb.m.m(context).p()
                    val timeSource = TimeSource()
                    val opsContext = OpsContext(com.moloco.sdk.acm.b_2.d, context)
                    val opsConfig = com.moloco.sdk.acm.b_2.d
                    val scope = com.moloco.sdk.acm.b_2.g
                    // k is assigned before b because the b_2 built for b takes both k and c.
                    com.moloco.sdk.acm.b_2.k = com.appodeal.ads.regulator.n_2(opsContext, opsConfig, scope)
                    val lifecycle = ProcessLifecycleOwner.i.f
                    com.moloco.sdk.acm.b_2.c = com.smaato.sdk.core.remoteconfig.publisher.b_2(
                        lifecycle,
                        com.moloco.sdk.acm.services.a_2(opsContext, scope),
                    )
                    com.moloco.sdk.acm.b_2.b = com.smaato.sdk.core.remoteconfig.publisher.b_2(
                        dao,
                        timeSource,
                        com.moloco.sdk.acm.b_2.k,
                        com.moloco.sdk.acm.b_2.c,
                    )
                    // The state is marked INITIALIZED before pending config is drained. The drain
                    // runs under mutex f, so clearing and applying the config do not interleave
                    // with other holders of f.
                    com.moloco.sdk.acm.b_2.h.set(com.moloco.sdk.acm.k_2.INITIALIZED)
                    com.moloco.sdk.acm.b_2.f.withLock {
                        val pending = com.moloco.sdk.acm.b_2.e
                        if (pending != null) {
                            // The field is cleared before e(pending) runs, so this step applies a
                            // pending config at most once.
                            com.moloco.sdk.acm.b_2.e = null
                            com.moloco.sdk.acm.services.b_2.b("AndroidClientMetrics", "Updating config with pending config")
                            com.moloco.sdk.acm.b_2.e(pending)
                        }
                    }
                    // Starts only after setup and the pending-config step finish; an earlier
                    // exception skips it.
                    com.moloco.sdk.acm.b_2.g.launch(block = androidx.work.f_2(2, null))
                } catch (e: IllegalStateException) {
                    com.moloco.sdk.acm.services.b_2.c("MetricsDb", "Unable to create metrics db", e, 8)
                    com.moloco.sdk.acm.b_2.h.set(com.moloco.sdk.acm.k_2.UNINITIALIZED)
                } catch (e: Exception) {
                    com.moloco.sdk.acm.services.b_2.c("AndroidClientMetrics", "Initialization error", e, 8)
                    com.moloco.sdk.acm.b_2.h.set(com.moloco.sdk.acm.k_2.UNINITIALIZED)
                }
            }
            23 -> {
                val publisher = target as com.smaato.sdk.core.remoteconfig.publisher.b_2
                val metric = payload as com.moloco.sdk.acm.d_2
                // Records name b and value c with tags converted by TagMapper; branch 24 makes the
                // same call with 1 in place of 2.
                com.smaato.sdk.core.remoteconfig.publisher.b_2.i(
                    publisher,
                    metric.b,
                    2,
                    metric.c,
                    metric.a.map { tag -> TagMapper.toEntry(tag) },
                )
            }
            24 -> {
                val publisher = payload as com.smaato.sdk.core.remoteconfig.publisher.b_2
                val event = target as com.moloco.sdk.acm.h_2
                val duration = event.b
                val tags = event.c
                // Positive durations keep the name d. Otherwise the name gets a prefix: for
                // example, d = "load" with b = -5 is recorded as "negative_time_load" with -5.
                if (duration > 0L) {
                    com.smaato.sdk.core.remoteconfig.publisher.b_2.i(
                        publisher,
                        event.d,
                        1,
                        duration,
                        tags.map { tag -> TagMapper.toEntry(tag) },
                    )
                } else {
                    com.smaato.sdk.core.remoteconfig.publisher.b_2.i(
                        publisher,
                        "negative_time_" + event.d,
                        1,
                        event.b,
                        tags.map { tag -> TagMapper.toEntry(tag) },
                    )
                }
            }
            25 -> {
                // The log line is written before the block runs, so it appears even if the block
                // throws.
                MolocoLogger.info("IlrdScheduler", "Task ${(target as NamedTask).name as String} invoked")
                (payload as suspend () -> Any?).invoke()
            }
            // Branches 26 and 27 emit two payload types into the same flow g.
            26 -> (target as com.moloco.sdk.internal.ilrd.provider.c_2).g
                .emit(payload as com.moloco.sdk.internal.ilrd.l_2)
            27 -> (target as com.moloco.sdk.internal.ilrd.provider.c_2).g
                .emit(payload as com.moloco.sdk.internal.ilrd.k_2)
            // Collecting a shared flow never completes normally, so this branch suspends until the
            // caller is cancelled.
            28 -> (target as MutableSharedFlow<Any?>).collect(
                com.moloco.sdk.internal.publisher.j0_2(payload as com.moloco.sdk.internal.publisher.l0_2, 0),
            )
            else -> {
                // Reached for every state not listed above, including negative values. It
                // registers the observer on the lifecycle, then suspends in awaitClose until the
                // scope closes, and after that e_2 runs with the same lifecycle and observer.
                val lifecycle = payload as q_2
                val scope = arg as ProducerScope<Any?>
                val observer = ScopeObserver(scope, 3)
                lifecycle.a(observer)
                scope.awaitClose(com.moloco.sdk.internal.e_2(3, lifecycle, observer))
            }
        }
        return Unit
    }
}
