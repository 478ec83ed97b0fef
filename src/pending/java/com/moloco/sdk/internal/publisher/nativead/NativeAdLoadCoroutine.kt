/*
 * Loads a native ad as one suspending sequence: it checks that a WebView is available, starts
 * timing and records load metrics, fetches a bid, reports the bid on the main thread, then parses
 * the markup and prepares assets. It returns the bid, the parsed ad and the assets together. Each
 * step yields a Result, and the first failure stops the sequence with that cause.
 */
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.acm.Acm
import com.moloco.sdk.acm.AcmEvent
import com.moloco.sdk.acm.AcmTimer
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.createAdLoadError
import com.moloco.sdk.internal.publisher.AdUnitState
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.AdRendererErrorType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NativeAdLoadCoroutine(
    private val loader: AdLoader,
    private val timer: AcmTimer,
    private val adUnitId: String,
    private val listener: AdUnitState,
) {
    suspend fun run(): Result<HeaderEntry> {
        // A native ad cannot be rendered without a WebView, so fail the load right away.
        loader.webViewAvailability.check().onFailure { cause ->
            MolocoLogger.error("NativeAdLoader", "WebView Error: ${cause.message}", cause, true)
            listener.onAdLoadFailed(
                createAdLoadError(
                    loader.adUnitId,
                    MolocoAdError.ErrorType.AD_LOAD_WEBVIEW_FAILED,
                    AdRendererErrorType.WEBVIEW_NOT_AVAILABLE_ERROR
                ),
                null
            )
            return Result.failure(cause)
        }

        // startTime is read once and passed to both notifyBidLoaded and prepareAssets, so both
        // measure from the same moment.
        val startTime = System.currentTimeMillis()
        timer.recorder.startTimeMillis.set(System.currentTimeMillis())
        Acm.recordTimerEvent(loader.timerEvent)
        Acm.recordCountEvent(AcmEvent("load_ad_attempted").apply {
            withTag("ad_type", loader.adFormatType.name.lowercase())
        })
        val bid = loader.loadBid(adUnitId, timer, listener).getOrElse { cause -> return Result.failure(cause) }

        // run suspends until notifyBidLoaded finishes on the main dispatcher, so parsing starts
        // only after the bid is reported.
        withContext(Dispatchers.Main) {
            loader.notifyBidLoaded(listener, bid, startTime)
        }

        val nativeAd = loader.parseNativeAd(bid.adMarkup, bid.ext.creativeConfig, listener)
            .getOrElse { cause -> return Result.failure(cause) }
        // prepareAssets takes the parsed nativeAd, so it must run after parsing succeeds.
        val assets = loader.prepareAssets(bid.ext.creativeConfig, nativeAd, listener, startTime)
            .getOrElse { cause -> return Result.failure(cause) }

        return Result.success(HeaderEntry(bid, nativeAd, assets))
    }
}
