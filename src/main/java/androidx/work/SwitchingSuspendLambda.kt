/*
 * Packs many unrelated suspend tasks into one function type: the integer kind chosen at
 * construction selects a branch of invoke, the three captured slots hold that branch's inputs, and
 * the invoke argument carries per-call data such as a pointer scope, a flow collector or a batch
 * of events. The secondary constructors fill the leading slots with null, so branches built
 * through them read only captured2 and captured3, or only captured3. Some branches build and run
 * further instances of this class, as kind 16 does with kind 17 and kind 27 with kind 26, so those
 * pairs must keep their kind numbers in step. Every captured value is cast with an unchecked cast,
 * so a wrong type or slot order at construction fails only when invoke runs.
 */
package androidx.work

import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.view.View
import bridge.JsBridge
import bridge.ResponseRunnable
import callbacks.ShowCallback
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.appodeal.ads.AdNetwork
import com.appodeal.ads.b6_2
import com.appodeal.ads.d4_2
import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.g1_2
import com.appodeal.ads.h4_2
import com.appodeal.ads.i3
import com.appodeal.ads.inapp.InAppPurchase
import com.appodeal.ads.inapp.InAppPurchaseValidateCallback
import com.appodeal.ads.l0_2
import com.appodeal.ads.modules.common.internal.adtype.AdType
import com.appodeal.ads.modules.common.internal.service.CrashReportingService
import com.appodeal.ads.o2_2
import com.appodeal.ads.s3_2
import com.appodeal.ads.utils.Log
import com.appodeal.ads.utils.exception_handler.AppodealException
import com.appodeal.ads.y3_2
import com.appodeal.consent.ConsentManager
import com.appodeal.consent.ConsentManagerError
import com.appodeal.consent.OnConsentFormLoadFailureListener
import com.appodeal.consent.OnConsentFormLoadSuccessListener
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.publisher.d1_2
import com.moloco.sdk.internal.publisher.t0_2
import com.moloco.sdk.internal.publisher.x0_2
import com.moloco.sdk.publisher.MediationInfo
import com.moloco.sdk.publisher.createAdInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity
import dispatch.DispatcherProvider
import errors.ErrorLogger
import flows.FlowOps
import gestures.TapGestures
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.json.JSONObject
import player.StreamError
import player.StreamSource
import pointer.PointerScope
import requests.RequestExecutor
import state.StateHolder
import state.StateRequest
import taps.TapHandler
import urls.StreamUrls
import validation.PurchaseValidationHandler

/** Suspend block whose behaviour is chosen by [kind]; up to three values are captured at construction. */
class SwitchingSuspendLambda(
   private var captured1: Any?,
   private var captured2: Any?,
   private var captured3: Any?,
   private var kind: Int
) : suspend (Any?) -> Any? {

   /**
    * Builds the kind 26 instance. Kind 26 reads the handler from captured1, the scope from
    * captured2 and the block from captured3, so the argument order here must match.
    */
   constructor(
      handler: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.touch.b_2,
      pointerScope: PointerScope,
      block: Function2<*, *, *>
   ) : this(handler, pointerScope, block, 26)

   /**
    * Builds the kind 27 instance and leaves captured1 null. When invoked, it passes the handler
    * and block on to the kind 26 constructor, together with the invoke input.
    */
   constructor(
      handler: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.touch.b_2,
      block: Function2<*, *, *>
   ) : this(null, handler, block, 27)

   /**
    * Leaves captured1 null, for kinds whose branch never reads it.
    */
   constructor(captured2: Any?, captured3: Any?, kind: Int) : this(null, captured2, captured3, kind)

   /**
    * Leaves captured1 and captured2 null, for kinds such as 17 that read only captured3.
    */
   constructor(captured3: Any?, kind: Int) : this(null, null, captured3, kind)

   @Suppress("UNCHECKED_CAST")
   override suspend fun invoke(input: Any?): Any? {
      // Any kind not matched below, including negative values and values above 28, falls through
      // to the else branch, which parses a stream url.
      return when (kind) {
         0 -> {
            val future = captured2 as l_2
            val worker = captured3 as CoroutineWorker
            // getForegroundInfo is itself a suspend call, so this branch waits for it before
            // handing the result to future.a.h.
            future.a.h(worker.getForegroundInfo())
            Unit
         }
         1 -> {
            // The validator is looked up through j_2.a.value on every invocation. The context and
            // purchase are also wrapped in a PurchaseValidationHandler with tag 1, which goes in
            // as the third argument.
            val validator = com.appodeal.ads.services.j_2.a.value as com.appodeal.ads.services.i
            val purchase = captured1 as InAppPurchase
            val callback = captured2 as InAppPurchaseValidateCallback
            val context = captured3 as Context
            validator.a(purchase, callback, PurchaseValidationHandler(1, context, purchase))
            Unit
         }
         2 -> {
            val listener = captured2 as o2_2
            // The request runs inside this coroutine, and its Result drives both outcomes below;
            // on success the JSON is posted through i3.a to the listener, even when it is null.
            val result = RequestExecutor.execute(captured1 as s3_2)
            result.onSuccess { json ->
               i3.a.post(ResponseRunnable(18, listener, json))
               // Only a non-null body whose refresh field is true triggers h4_2.c(). Here that
               // happens after the response has been posted.
               if (json != null && json.optBoolean("refresh")) {
                  h4_2.c()
               }
            }
            val error = result.exceptionOrNull()
            // On failure the listener still gets a b6_2 callback with 0 posted through i3.a, so it
            // hears back in both outcomes.
            if (error != null) {
               ErrorLogger.log(error)
               i3.a.post(b6_2(listener, 0))
               ErrorLogger.log(error)
            }
            Unit
         }
         // Kinds 3 and 4 share one body. Unlike kind 2, the refresh check runs before the
         // callback, the callback runs directly rather than being posted, and on failure the error
         // is only logged, so the callback is never called.
         3, 4 -> {
            val result = RequestExecutor.execute(captured1 as y3_2)
            val callback = captured3 as (JSONObject?) -> Unit
            result.onSuccess { json ->
               if (json != null && json.optBoolean("refresh")) {
                  h4_2.c()
               }
               callback.invoke(json)
            }
            val error = result.exceptionOrNull()
            if (error != null) {
               ErrorLogger.log(error)
            }
            Unit
         }
         5 -> {
            val adView = captured1 as MaxAdView
            val adapter = captured2 as com.appodeal.ads.adapters.applovin_max.a_2
            val format = captured3 as MaxAdFormat?
            com.appodeal.ads.adapters.applovin_max.mediation.f_2.a(adView, adapter.b, format!!)
            adView.loadAd()
            Unit
         }
         6 -> {
            val registry = captured2 as StateHolder
            val breadcrumb = captured3 as Function0<*>
            // Any failure inside is caught and logged, including the wait for state and the cast
            // of that state to Iterable.
            runCatching {
               // Suspends until the state satisfies ConditionSuspendLambda with kind 2, then
               // treats that first matching value as the collection of services.
               val services = registry.state.first(
                  com.appodeal.ads.analytics.breadcrumbs.ConditionSuspendLambda(2, null, 0) as suspend (Any?) -> Boolean
               ) as Iterable<*>
               // Entries that are not CrashReportingService, or that have breadcrumbs disabled,
               // are dropped without notice.
               val enabled = services.filterIsInstance<CrashReportingService>().filter { it.isBreadcrumbsEnabled() }
               // The breadcrumb is built only when at least one service wants it, and it is built
               // once and shared by all of them.
               if (enabled.isNotEmpty()) {
                  val crumb = breadcrumb.invoke() as com.appodeal.ads.analytics.breadcrumbs.c_2
                  for (service in enabled) {
                     service.addBreadcrumb(crumb.key, crumb.a())
                  }
               }
            }.onFailure { e ->
               logInternal("SDK", "Error during breadcrumb adding: ${e.message}")
            }
         }
         7 -> {
            val registry = captured2 as StateHolder
            val error = captured3 as Throwable
            runCatching {
               // The reporting task j0_2 with tag 11 is capped at 20000 ms. A timeout throws
               // inside runCatching and is logged like any other error.
               withTimeout(20000L, androidx.lifecycle.j0_2(registry, error, null, 11) as suspend CoroutineScope.() -> Unit)
            }.onFailure { e ->
               logInternal("SDK", "Error during error reporting: ${e.message}")
            }
            Unit
         }
         8 -> {
            // The task has the same 20000 ms cap as kind 7, but there is no runCatching here, so a
            // timeout or failure propagates to the caller.
            withTimeout(
               20000L,
               androidx.lifecycle.m0_2(
                  2,
                  captured1 as com.appodeal.ads.analytics.impl.c_2,
                  captured2 as Map<*, *>,
                  captured3 as String
               )
            )
            Unit
         }
         9 -> {
            val manager = captured3 as com.appodeal.ads.services.ua.e_2
            // The input is the batch to process. manager.c holds the ids already logged and
            // persists across calls, so an id is sent at most once over the manager's life.
            val events = input as List<*>
            logInternal("ServicesEventManager", "process $events")
            // The filter runs once, before the loop, so an id repeated within the same list is
            // checked again inside the loop and logged only once.
            val pending = events.filter {
               !manager.c.contains((it as com.appodeal.ads.services.ua.a_2).a)
            }
            for (item in pending) {
               val event = item as com.appodeal.ads.services.ua.a_2
               if (manager.c.contains(event.a)) continue
               // The id is recorded before the event is sent. If manager.a.c throws, the id stays
               // marked and is not retried on a later batch.
               manager.c.add(event.a)
               logInternal("ServicesEventManager", "logevent ${event.a}")
               manager.a.c(event.d, event.b, event.c)
            }
            Unit
         }
         10 -> {
            val adType = captured1 as AdType
            // Waits 3000 ms before reporting. If the coroutine is cancelled during the delay,
            // nothing is logged, the ad type stays in h_2.a and the g1_2 callback does not run.
            delay(3000L)
            val name = (captured2 as AdNetwork).name
            Log.log(AppodealException("${d4_2.d(name)} ${adType.displayName} was not shown"))
            // The ad type is removed from h_2.a before the callback, so the callback sees it
            // already gone.
            com.appodeal.ads.utils.h_2.a.remove(adType)
            (captured3 as g1_2).invoke()
            Unit
         }
         11 -> {
            val manager = ConsentManager
            // The form is loaded with the manager's current privacy preferences and consent
            // information. The returned Result feeds both handlers below, and exactly one of them
            // fires.
            val result = manager.getConsentForm.a(
               captured1 as Context,
               manager.privacyPreferences,
               manager.consentInformation
            )
            val failureListener = captured2 as OnConsentFormLoadFailureListener
            result.onFailure { e ->
               e.printStackTrace()
               // An error that is not already a ConsentManagerError is wrapped as InternalError,
               // keeping its message and cause, so the listener always receives a
               // ConsentManagerError.
               failureListener.onConsentFormLoadFailure(
                  if (e is ConsentManagerError) e else ConsentManagerError.InternalError(e.message, e)
               )
            }
            val successListener = captured3 as OnConsentFormLoadSuccessListener
            result.onSuccess { form ->
               successListener.onConsentFormLoadSuccess(form)
            }
            Unit
         }
         12 -> {
            val consent = captured2 as String
            // captured1 holds the tcf string and captured2 the consent string.
            val tcf = captured1 as String
            com.facebook.internal.y_2.c(
               "[ConsentForm] - onUpdateConsent called with tcf: $tcf and consent: $consent",
               null
            )
            val preferences = (captured3 as com.appodeal.consent.form.k_2).a
            // Runs cache b_2 with tcf, consent and the form's preferences on Dispatchers.IO, and
            // suspends until it finishes.
            withContext(Dispatchers.IO, com.appodeal.consent.cache.b_2(tcf, consent, preferences, null, 0))
            Unit
         }
         13 -> {
            val repository = captured3 as com.moloco.sdk.internal.ilrd.c_2
            // The mutex repository.p is held across the whole store-and-send sequence, so it
            // cannot interleave with other code locking the same mutex.
            repository.p.withLock {
               MolocoLogger.info("IlrdEventsRepository", "onPause called, storing session and sending events")
               val session = repository.q
               // With no current session nothing is stored, but repository.d() still runs under
               // the lock.
               if (session != null) {
                  val stored = com.moloco.sdk.internal.ilrd.g_2(session.d(), session.c(), session.b, session.e())
                  // The session snapshot is encoded to JSON and passed, with the string
                  // ilrd_session_store, to unityads f_2 on Dispatchers.IO while the lock is still
                  // held.
                  val json = Json.encodeToString(com.moloco.sdk.internal.ilrd.g_2.serializer(), stored)
                  val store = repository.l
                  withContext(
                     Dispatchers.IO,
                     com.appodeal.ads.adapters.unityads.f_2(store, "ilrd_session_store", json, null, 8) as suspend CoroutineScope.() -> Unit
                  )
               }
               repository.d()
            }
            Unit
         }
         14 -> {
            val adId = (captured3 as x0_2).d
            // A null listener skips both callbacks, but the two waits on renderer.m() still run.
            val listener = captured2 as d1_2?
            val renderer: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.d_2 =
               captured1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.s_2
            // Suspends until renderer.m() yields a value accepted by l0_2 with tag 6, and only
            // then waits for one accepted by tag 7, so hidden is never reported before show
            // success.
            renderer.m().first(l0_2(2, null, 6))
            listener?.onAdShowSuccess(createAdInfo(adId))
            renderer.m().first(l0_2(2, null, 7))
            listener?.onAdHidden(createAdInfo(adId))
            Unit
         }
         15 -> {
            MolocoLogger.info("InitService", "Async fetching init response")
            val initService = captured1 as com.moloco.sdk.internal.services.init.o_2
            initService.b(captured2 as String, captured3 as MediationInfo, true)
            Unit
         }
         16 -> {
            val scope = captured2 as ProducerScope<Boolean>
            val visible = input as Boolean?
            if (visible != false) {
               val view = captured3 as View
               val visibility = flow(SwitchingSuspendLambda(view, 17) as suspend FlowCollector<Boolean>.() -> Unit)
               // collectLatest cancels the b_2 handler still running for an earlier value whenever
               // a newer one arrives.
               FlowOps.distinct(visibility).collectLatest(
                  com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.b_2(scope, null)
               )
            } else {
               scope.send(false)
            }
            Unit
         }
         17 -> {
            val view = captured3 as View
            val collector = input as FlowCollector<Boolean>
            // One Rect is reused across polls, since getGlobalVisibleRect writes into it.
            val rect = Rect(0, 0, 0, 0)
            // Polls the view's visibility every 500 ms for as long as the flow is collected.
            while (true) {
               // Emits true only when the view and all its ancestors are visible and some part of
               // it is on screen. The loop ends only through cancellation.
               collector.emit(view.isShown && view.getGlobalVisibleRect(rect))
               delay(500L)
            }
         }
         18 -> {
            val holder = captured2 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.t_2
            val scope = input as CoroutineScope
            // Launches s_2 for the given state request in the input scope and passes the job to
            // h1_2.A. The result is handed to r_2 for every value of holder.d.d.
            val jobs = io.bidmachine.h1_2.A(
               scope.launch(
                  block = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.s_2(
                     holder,
                     captured3 as StateRequest,
                     null,
                     0
                  ) as suspend CoroutineScope.() -> Unit
               )
            )
            // collectLatest suspends until holder.d.d completes or the surrounding scope is
            // cancelled.
            holder.d.d.collectLatest(androidx.lifecycle.r_2(jobs, holder, null, 17) as suspend (Any?) -> Unit)
            Unit
         }
         19 -> {
            val listener = captured2 as t0_2
            val ad = captured1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.c0_2
            val showing = ad.e
            // A c0_2 result sends its error to the listener and returns without showing. Only a
            // d0_2 result yields media and continues.
            val media = when (val loaded = ad.d.f) {
               is com.moloco.sdk.internal.c0_2 -> {
                  listener.d(loaded.a as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2)
                  return Unit
               }
               is com.moloco.sdk.internal.d0_2 ->
                  loaded.a as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a_2
            }
            // The media file is checked before anything is shown; when it is missing, the listener
            // gets the set-media-file error instead.
            if (!media.a.b.exists()) {
               MolocoLogger.info("VastFullscreenAdImpl", "VAST ad media file does not exist")
               listener.d(
                  com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.l_2.VAST_AD_EXOPLAYER_SET_MEDIA_FILE_NOT_EXISTS_ERROR
               )
               return Unit
            }
            try {
               val context = ad.a
               val options = captured3 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.v_2
               val showCallback = ShowCallback(2, ad, listener)
               // Static fields on VastActivity are set before the main-thread block runs. A later
               // show overwrites them.
               VastActivity.j = ad.b
               VastActivity.h = ad::onClose
               withContext(
                  Dispatchers.Main,
                  androidx.lifecycle.k0_2(media, options, showCallback, context, null, 13)
               )
            } finally {
               // showing is reset in finally, so it turns false whether the block returns, throws
               // or is cancelled. The two earlier returns bypass this reset.
               showing.value = false
            }
            Unit
         }
         20 -> {
            val bridge = captured3 as JsBridge
            val command = (captured2 as com.moloco.sdk.internal.d0_2).a
               as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.x_2
            // The command is emitted to bridge.events first, and nativeCallComplete is evaluated
            // only after emit returns. JSONObject.quote turns command.a into a quoted, escaped
            // JavaScript string literal.
            bridge.events.emit(command)
            bridge.evaluate("mraidbridge.nativeCallComplete(" + JSONObject.quote(command.a) + ")")
            Unit
         }
         21 -> {
            // A null ad returns null at once, before captured3 is cast.
            val ad = captured2 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.d0_2?
               ?: return null
            val source = captured3 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.j0_2
            try {
               source.c.process(ad, source.b?.d?.b)
                  as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.d0_2
            } catch (e: Exception) {
               ad
            }
         }
         22 -> {
            val renderer = captured1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.e_2
            renderer.b.a(
               captured2 as String,
               captured3 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.model.a_2,
               renderer.c,
               renderer.j
            )
            Unit
         }
         23 -> {
            // Kinds 23, 24 and 25 differ only in the TapHandler tag and in which captured value
            // comes first. The input must be the PointerScope that detection runs in.
            TapGestures.detect(
               input as PointerScope,
               TapHandler(
                  3,
                  captured2 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.g_2,
                  captured3 as Function0<*>
               )
            )
            Unit
         }
         24 -> {
            TapGestures.detect(
               input as PointerScope,
               TapHandler(
                  5,
                  captured2 as Function0<*>,
                  captured3 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b_2
               )
            )
            Unit
         }
         25 -> {
            TapGestures.detect(
               input as PointerScope,
               TapHandler(
                  6,
                  captured2 as Function0<*>,
                  captured3 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.f_2
               )
            )
            Unit
         }
         26 -> {
            val handler = captured1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.touch.b_2
            // Resets e through f() and clears both flags before awaiting events, so every new
            // pointer scope starts with c and d false.
            handler.e.f()
            handler.c = false
            handler.d = false
            val pointerScope = captured2 as PointerScope
            pointerScope.awaitEvents(
               com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.touch.c_2(
                  handler,
                  captured3 as Function2<*, *, *>,
                  null
               )
            )
            Unit
         }
         27 -> {
            // coroutineScope waits for the kind 26 run and any children it starts. The scope kind
            // 26 receives is ignored; its pointer scope is this call's input.
            coroutineScope(
               SwitchingSuspendLambda(
                  captured2 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.touch.b_2,
                  input as PointerScope,
                  captured3 as Function2<*, *, *>
               )
            )
            Unit
         }
         28 -> {
            val renderer = captured1 as n0_2<*>
            val source = captured2 as StreamSource
            val request = captured3 as io.bidmachine.f_2
            // renderer.c must implement DispatcherProvider. Task f_2 with tag 13 runs on that
            // dispatcher, and this branch suspends until it finishes.
            val dispatcher = (renderer.c as DispatcherProvider).dispatcher()
            withContext(
               dispatcher,
               com.appodeal.ads.adapters.unityads.f_2(source, renderer, request, null, 13) as suspend CoroutineScope.() -> Unit
            )
            Unit
         }
         else -> {
            val request = captured3 as io.bidmachine.f_2
            val url = captured2 as String
            val renderer = captured1 as n0_2<*>
            // Any exception from resolving or parsing becomes null, so a bad url reaches
            // renderer.l as a StreamError instead of being thrown.
            val uri = runCatching { Uri.parse(StreamUrls.resolve(url)) }.getOrNull()
            if (uri != null) {
               renderer.k(request, uri)
            } else {
               renderer.l(request, StreamError("Can't parse video stream url - $url"))
            }
            Unit
         }
      }
   }
}
