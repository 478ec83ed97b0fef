/*
 * Runs one of several suspendable loading jobs, picked by the kind code, with its inputs held in
 * the untyped target and source fields that invoke casts back. The first two public constructors
 * fix kind 6 for delayed scheduler tasks and kind 3 for data-loader operations. The generic
 * constructor leaves kind to the caller, so a target or source of the wrong type only shows up as
 * a ClassCastException inside invoke. Any kind outside 0 to 5 falls into the delayed-task branch.
 * Results differ by kind: a pair, a list, Unit, or a Success or Failure value.
 */
package com.moloco.sdk.internal.publisher.nativead.parser

import callbacks.LoadTimeoutCallback
import com.facebook.appevents.j_2
import com.moloco.sdk.acm.Acm
import com.moloco.sdk.acm.AcmEvent
import com.moloco.sdk.internal.Failure
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.Success
import com.moloco.sdk.internal.ilrd.AssetLoadTask
import com.moloco.sdk.internal.publisher.nativead.model.OriginAsset
import com.moloco.sdk.internal.services.analytics.VastLoadTask
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdLoadListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdDataLoader
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdLoadOperation
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.RendererConfig
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.RendererConfigLoadTask
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.VastAdLoader
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.ErrorSubType
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.VastAdLoadError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.TemplateWebView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.TemplateRendererError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VastAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import mapping.toRendererConfig
import media.MediaLoader
import scheduling.TaskScheduler

/**
 * Suspendable task whose work is selected by [kind]:
 * 0 loads one asset, 1 and 2 load a list of assets in parallel, 3 prepares an ad and starts its timeout,
 * 4 loads a VAST ad, 5 loads html into a template web view, 6 runs a delayed task.
 */
internal class NativeAdLoadCoroutine private constructor(
    private val kind: Int,
    private val target: Any?,
    private val source: Any?,
    private val timeoutMillis: Long,
    private val dataLoader: AdDataLoader?,
) {
    /**
     * Stores the scheduler as target and the runnable as source; here timeoutMillis is the delay
     * before running, not a deadline.
     */
    constructor(timeoutMillis: Long, scheduler: TaskScheduler, runnable: Runnable) :
        this(6, scheduler, runnable, timeoutMillis, null)

    /**
     * Only this constructor supplies dataLoader, and kind 3 dereferences it with !!, so kind 3
     * must not come from the generic constructor.
     */
    constructor(dataLoader: AdDataLoader, operation: AdLoadOperation, timeoutMillis: Long, listener: AdLoadListener) :
        this(3, operation, listener, timeoutMillis, dataLoader)

    /**
     * Kind and argument types must match; for example, kind 0 needs an OriginAsset target and a
     * Lazy source.
     */
    constructor(target: Any?, source: Any?, timeoutMillis: Long, kind: Int) :
        this(kind, target, source, timeoutMillis, null)

    @Suppress("UNCHECKED_CAST")
    suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        0 -> {
            val asset = target as OriginAsset
            // Pairs each asset with its own result, so every entry of a kind 1 list names the
            // asset it came from.
            asset to j_2.g(asset, source as Lazy<*>, timeoutMillis)
        }
        1 -> {
            // The same Lazy instance is handed to every child, and each child runs as kind 0 on
            // the caller's scope; awaitAll throws if any child fails.
            val lazy = source as Lazy<*>
            (target as List<OriginAsset>).map { asset ->
                scope.async { NativeAdLoadCoroutine(asset, lazy, timeoutMillis, 0).invoke(this) }
            }.awaitAll()
        }
        2 -> {
            // Each asset gets its own AssetLoadTask run as an async block, and awaitAll returns
            // the results in the original list order.
            val mediaLoader = source as MediaLoader
            (target as List<OriginAsset>).map { asset ->
                scope.async(
                    block = AssetLoadTask(asset, mediaLoader, timeoutMillis, null, 2) as suspend CoroutineScope.() -> Any?
                )
            }.awaitAll()
        }
        3 -> {
            val operation = target as AdLoadOperation
            // The timer starts only after load() returns. If the operation has no timeoutTimer, no
            // timeout callback is registered.
            dataLoader!!.load()
            operation.timeoutTimer?.start(timeoutMillis, LoadTimeoutCallback(13, source as AdLoadListener, operation))
            Unit
        }
        4 -> {
            val listener = source as AdLoadListener
            val loader = target as VastAdLoader
            // A loader that already holds a Success is reported at once and is not loaded again.
            if (loader.loadResult is Success) {
                listener.onLoadSuccess()
                return Unit
            }
            // The main ad load and the renderer config load run at the same time, and both use the
            // same timeoutMillis.
            val mainAdLoad = scope.async(
                block = VastLoadTask(timeoutMillis, loader, null, 1) as suspend CoroutineScope.() -> Any?
            )
            // This is null when the bid has no player config, and the config task then receives
            // null.
            val rendererConfig = loader.bid.ext?.player?.config?.let { toRendererConfig(it) }
            val configLoad = scope.async(
                block = RendererConfigLoadTask(timeoutMillis, rendererConfig, loader, null, 0) as suspend CoroutineScope.() -> Any?
            )
            // Only a timeout from the main load is caught here; any other exception reaches the
            // caller.
            val result = try {
                mainAdLoad.await()
            } catch (e: TimeoutCancellationException) {
                MolocoLogger.debug("VastAdLoad", "main VAST ad didn't load due to timeout")
                // The config is of no use without an ad, so its task is cancelled before the
                // failure is stored and reported.
                configLoad.cancel()
                val error = VastAdLoadError.VAST_AD_LOAD_INTERNAL_TIMEOUT_ERROR
                loader.loadResult = Failure(error)
                listener.onLoadError(error)
                return Unit
            }
            if (result is Success) {
                val vastAd = result.value as VastAd
                // The config is awaited only after the ad succeeded, and a null config is passed
                // through to withRendererConfig.
                val config = configLoad.await() as RendererConfig?
                loader.loadResult = Success(vastAd.withRendererConfig(config))
                // loadResult is stored before isLoaded turns true, so anything reacting to
                // isLoaded can already read the ad.
                loader.isLoaded.value = true
                listener.onLoadSuccess()
            } else if (result is Failure) {
                // The loader handles the failure, including the config task that is still pending.
                loader.onMainAdLoadFailed(configLoad, listener, result.value as ErrorSubType)
            }
            Unit
        }
        5 -> {
            val webView = target as TemplateWebView
            // One timer covers the whole load. Each of the five outcomes below tags and ends it,
            // and logs a matching AcmEvent.
            val timer = Acm.timerFor("webview_load_ad_ms")
            try {
                // Any exception while the html is handed to the web view is reported with reason
                // invalid_url and ends the task with a Failure.
                webView.loadDataWithBaseURL(null, source as String, "text/html", "UTF-8", null)
            } catch (e: Exception) {
                MolocoLogger.error("TemplateWebView", "loadHtml failed to load the provided html", e)
                val event = AcmEvent("webview_load_ad")
                event.addTag("result", "failure")
                event.addTag("reason", "invalid_url")
                Acm.log(event)
                timer.addTag("result", "failure")
                timer.addTag("reason", "invalid_url")
                Acm.end(timer)
                return Failure(TemplateRendererError.WEBVIEW_DATA_WITH_DEFAULT_BASE_URL_ERROR)
            }
            // A null result means either a timeout or a null result from the block, and both are
            // reported as a timeout.
            val loaded = withTimeoutOrNull(
                timeoutMillis,
                androidx.work.f_2(webView, null, 14) as suspend CoroutineScope.() -> Any?
            )
            if (loaded == null) {
                MolocoLogger.error("TemplateWebView", "Ad failed to load due to timeout")
                val event = AcmEvent("webview_load_ad")
                event.addTag("result", "failure")
                event.addTag("reason", "timeout_error")
                Acm.log(event)
                timer.addTag("result", "failure")
                timer.addTag("reason", "timeout_error")
                Acm.end(timer)
                Failure(TemplateRendererError.WEBVIEW_TIMEOUT_ERROR)
            } else {
                val isLoaded = webView.client.isLoaded.value
                val error = webView.client.errorTracker.error.value
                // A tracked error takes priority over isLoaded, so a page that loaded but recorded
                // an error still fails, with that error's name as the reason.
                if (error != null) {
                    MolocoLogger.error(
                        "TemplateWebView",
                        "Ad failed to load due to unrecoverable error: " + error.name
                    )
                    val event = AcmEvent("webview_load_ad")
                    event.addTag("result", "failure")
                    event.addTag("reason", error.name)
                    Acm.log(event)
                    timer.addTag("result", "failure")
                    timer.addTag("reason", error.name)
                    Acm.end(timer)
                    Failure(error)
                } else if (isLoaded) {
                    val event = AcmEvent("webview_load_ad")
                    event.addTag("result", "success")
                    Acm.log(event)
                    timer.addTag("result", "success")
                    Acm.end(timer)
                    Success(Unit)
                } else {
                    val event = AcmEvent("webview_load_ad")
                    event.addTag("result", "failure")
                    event.addTag("reason", "unknown_error")
                    Acm.log(event)
                    timer.addTag("result", "failure")
                    timer.addTag("reason", "unknown_error")
                    Acm.end(timer)
                    Failure(TemplateRendererError.UNKNOWN_ERROR)
                }
            }
        }
        else -> {
            val runnable = source as Runnable
            // Zero or a negative value runs the task at once, without a delay.
            if (timeoutMillis > 0L) {
                delay(timeoutMillis)
            }

            try {
                // Swallowing every Throwable here means onTaskFinished is still reached after a
                // failed run.
                runnable.run()
            } catch (ex: Throwable) {
                // Failures of the task itself are ignored.
            }

            (target as TaskScheduler).onTaskFinished(runnable)
            Unit
        }
    }
}
