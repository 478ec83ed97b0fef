/*
 * Runs one ad waterfall pass as a Runnable. run starts the pass once and sends a start event, then
 * loadNextUnit takes pending ad units one at a time and schedules each after its delay. Outcomes
 * of each unit are collected through addResult. When the queue is empty or scheduling is refused,
 * finishWaterfall sends a finish event and clears the running and loading flags. It then posts a
 * Waterfall.Result to the owner controller's refresh URL to request the next waterfall; the result
 * carries unit outcomes, same-format cached ads, private ext and server params. Tracking events
 * try a fresh default configuration first and fall back to the header table's configuration.
 */
package ads.waterfall

import ads.core.AdLoadError
import ads.core.StructUtils
import ads.core.TaggedLogger
import ads.events.EventSink
import ads.util.LogUtils
import ads.util.NetworkRequest
import ads.util.UrlUtils
import android.content.Context
import android.text.TextUtils
import app.tracking.EventTrackable
import app.tracking.TrackingEventSender
import app.tracking.UnsupportedEventTracker
import com.appodeal.ads.adapters.iab.utils.c_2
import com.ralrero.protobuf.StringValue
import com.ralrero.protobuf.Struct
import com.ralrero.protobuf.UInt32Value
import com.ralrero.protobuf.Value
import io.bidmachine.AdsFormat
import io.bidmachine.AdsType
import io.bidmachine.ExtraParamsManager
import io.bidmachine.TrackEventType
import io.bidmachine.protobuf.Waterfall
import io.bidmachine.protobuf.Waterfall.Result.AdUnit
import java.util.LinkedList
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

class GamWaterfallLoader(
    context: Context,
    val iabUtils: c_2,
    val adsFormat: AdsFormat,
    val eventSink: EventSink,
    private val adRequester: AdRequester,
    val cache: HeaderEntry,
    private val eventTracker: StaticHeaderTable,
    val scheduler: PackRow,
    val waterfallId: String?,
    adUnits: LinkedList<Waterfall.Configuration.AdUnit?>?,
    val priority: Int,
    val owner: Frame
) : Runnable {
    val logger = TaggedLogger("GAMDynamicWaterfallLoader")
    val appContext = context.applicationContext
    /**
     * Units to request, in order; loadNextUnit removes each with poll, so a unit is scheduled at
     * most once per pass.
     */
    val pendingUnits = ConcurrentLinkedQueue(adUnits)
    /**
     * Accumulates one result per addResult call; finishWaterfall sends the whole queue as
     * adUnitResults.
     */
    private val resultUnits = ConcurrentLinkedQueue<AdUnit>()
    /**
     * Set by run and cleared only in finishWaterfall, so a run call during an active pass does
     * nothing.
     */
    private val running = AtomicBoolean(false)

    /**
     * Builds one result record from the configured unit's price, id and server params. It adds the
     * estimated price and ad response from r and the error code and description from e, and either
     * of those may be null.
     */
    fun addResult(
        adUnit: Waterfall.Configuration.AdUnit,
        status: Waterfall.Result.AdUnit.Status,
        r: AdResponseInfo?,
        e: AdLoadError?
    ) {
        val builder = AdUnit.newBuilder()
            .setStatus(status)
            .setPrice(adUnit.getPrice())

        if (adUnit.getAdUnitId() != null) {
            builder.setAdUnitId(adUnit.getAdUnitId())
        }
        val serverParams = adUnit.getServerParams()
        if (serverParams != null) {
            builder.setServerParams(serverParams)
        }

        if (r != null) {
            val estimatedPrice = r.estimatedPrice
            if (estimatedPrice != null) {
                builder.setEstimatedPrice(estimatedPrice)
            }
            val adResponse = r.adResponse
            // TextUtils.isEmpty is true for both null and "", so an empty response is left unset
            // rather than sent as an empty StringValue.
            if (!TextUtils.isEmpty(adResponse)) {
                builder.setAdResponse(StringValue.newBuilder().setValue(adResponse).build())
            }
        }

        if (e != null) {
            builder.setError(
                AdUnit.Error.newBuilder()
                    .setCode(e.code)
                    .setDescription(e.description)
            )
        }

        val result = builder.build()
        resultUnits.add(result)
    }

    /**
     * The unit's own sleepTimeBefore and extraDelay are summed: a sleep of 500 ms plus extraDelay
     * 200 gives a 700 ms delay, and no sleep with a null extraDelay gives 0.
     */
    fun loadNextUnit(extraDelay: Long?) {
        if (pendingUnits.isEmpty()) {
            finishWaterfall()
            return
        }

        val adUnit = pendingUnits.poll()
        // Reaching this means the queue was drained between isEmpty and poll; the recursive call
        // repeats the emptiness check and finishes.
        if (adUnit == null) {
            loadNextUnit(extraDelay)
            return
        }

        val sleepTimeBefore: UInt32Value? = if (adUnit.hasSleepTimeBefore()) adUnit.getSleepTimeBefore() else null
        var delay = if (sleepTimeBefore != null) sleepTimeBefore.getValue().toLong() else 0L
        if (extraDelay != null) {
            delay += extraDelay
        }

        LogUtils.log(logger) {
            "Next ad unit request. Delay: $delay ms"
        }

        // Requests this ad unit once the delay has passed
        val command = net.pubnative.lite.sdk.viewability.a_2(3, this, adUnit)
        // A refused schedule ends the pass at once, so the remaining pending units are never
        // requested.
        if (!scheduler.schedule(delay, command)) {
            finishWaterfall()
        }
    }

    fun finishWaterfall() {
        LogUtils.log(logger) {
            "Finish waterfall from $priority priority"
        }
        sendWaterfallTrackEvent(TrackEventType.WaterfallLoadFinish, null, null, null)
        // Both flags are cleared before the next waterfall is requested.
        running.set(false)
        owner.controller.loading.set(false)
        // A pass that left the owner unfilled counts as one no-fill on the controller.
        if (!owner.filled.get()) {
            owner.controller.noFillCount.incrementAndGet()
        }
        val resultWaterfall = owner.controller

        LogUtils.log(resultWaterfall.logger) {
            "Request next waterfall for ${resultWaterfall.adsFormat.getRemoteName()}"
        }

        // Only a non-empty, valid refresh URL leads to a request; otherwise the controller is told
        // the request failed.
        if (!TextUtils.isEmpty(resultWaterfall.refreshUrl) && UrlUtils.isValidUrl(resultWaterfall.refreshUrl)) {
            val dynamicPriceBuilder = Waterfall.Result.newBuilder()
                .setFormat(
                    StringValue.newBuilder()
                        .setValue(resultWaterfall.adsFormat.getRemoteName())
                        .build()
                )
                .addAllAdUnitResults(resultUnits)

            if (resultWaterfall.waterfallId != null) {
                dynamicPriceBuilder.setWaterfallId(resultWaterfall.waterfallId)
            }

            var cachedUnits: ArrayList<Waterfall.Result.CachedAdUnit>? = null
            val adCache = resultWaterfall.cache
            val format = resultWaterfall.adsFormat
            // The cache entries are read while holding adCache.lock. Only entries whose format
            // matches are copied, each with its frozen state taken from the cache.
            synchronized(adCache.lock) {
                if (!adCache.entries.isEmpty()) {
                    cachedUnits = ArrayList()
                    for (cachedAd in adCache.entries) {
                        if (cachedAd.adsFormat != format) {
                            continue
                        }
                        val cachedAdUnit = cachedAd.adUnit
                        val cachedBuilder = Waterfall.Result.CachedAdUnit.newBuilder()
                            .setPrice(cachedAdUnit.getPrice())
                            .setFrozen(adCache.isFrozen(cachedAd))
                        if (cachedAdUnit.getAdUnitId() != null) {
                            cachedBuilder.setAdUnitId(cachedAdUnit.getAdUnitId())
                        }
                        val cachedServerParams = cachedAdUnit.getServerParams()
                        if (cachedServerParams != null) {
                            cachedBuilder.setServerParams(cachedServerParams)
                        }
                        val responseInfo = cachedAd.responseInfo
                        if (responseInfo != null) {
                            val estimatedPrice = responseInfo.estimatedPrice
                            if (estimatedPrice != null) {
                                cachedBuilder.setEstimatedPrice(estimatedPrice)
                            }
                            val adResponse = responseInfo.adResponse
                            if (!TextUtils.isEmpty(adResponse)) {
                                cachedBuilder.setAdResponse(StringValue.newBuilder().setValue(adResponse).build())
                            }
                        }
                        cachedUnits?.add(cachedBuilder.build())
                    }
                }
            }
            // Copied to a val so the null check can smart-cast the var that was assigned inside
            // the lambda; a list that stayed empty, because no entry matched the format, is left
            // out.
            val collectedUnits = cachedUnits
            if (collectedUnits != null && collectedUnits.isNotEmpty()) {
                dynamicPriceBuilder.addAllCachedAdUnits(collectedUnits)
            }

            val dynamicPriceConfig = ExtraParamsManager.get().getPrivateStruct(resultWaterfall.context)
            if (dynamicPriceConfig != null) {
                dynamicPriceBuilder.setExt(dynamicPriceConfig)
            }

            val serverParams = resultWaterfall.serverParams
            if (serverParams != null) {
                dynamicPriceBuilder.setServerParams(serverParams)
            }

            // One callback object handles both the response and cancellation of the request.
            val callback = NextWaterfallCallback(resultWaterfall)
            val dr: NetworkRequest = NextWaterfallRequest(
                resultWaterfall.refreshUrl,
                dynamicPriceBuilder.build(),
                resultWaterfall.timeout.toInt()
            )
            dr.setCallback(callback)
            dr.setCancelCallback(callback)
            // The request runs on the executor shared through WaterfallController.
            dr.request(WaterfallController.requestExecutor)
        } else {
            resultWaterfall.onRequestFailed("Request next waterfall failed (refreshUrl is null or empty or incorrect)")
        }
    }

    /**
     * Sends one tracking event for this waterfall, using the unit's price when a unit is given.
     */
    fun sendWaterfallTrackEvent(
        event: TrackEventType,
        adUnit: Waterfall.Configuration.AdUnit?,
        ad: NetworkAd?,
        error: AdLoadError?
    ) {
        val usNetwork = iabUtils.a
        val entryPrice = adUnit?.getPrice()

        // Ext starts from the ad's extras when one is given. It gains gam_waterfall_id only
        // for a non-empty waterfallId and may stay null.
        var eventExt = if (ad != null) StructUtils.toStructBuilder(ad.extras) else null
        if (!TextUtils.isEmpty(waterfallId)) {
            val extStructBuilder: Struct.Builder = eventExt ?: Struct.newBuilder()
            eventExt = extStructBuilder
            extStructBuilder.putFields(
                "gam_waterfall_id",
                Value.newBuilder().setStringValue(waterfallId).build()
            )
        }

        // A new tracker with a random UUID is made for every event.
        val eventTracker: EventTrackable = UnsupportedEventTracker(UUID.randomUUID())
        val adType: AdsType = adsFormat.getAdsType()
        // An event is skipped only when an error is present and not trackable; a null error always
        // sends.
        val trackSent = error == null || error.trackable
        if (trackSent) {
            // The same timestamp is passed for both time arguments.
            val now = System.currentTimeMillis()
            val eventStruct = eventExt?.build()
            val actionValue = event.getActionValue()
            // If sending with the default configuration returns false, the same event is resent
            // with the header table's configuration.
            if (!TrackingEventSender.sendEvent(
                    eventTracker.getEventConfiguration(),
                    actionValue, now, now, adType, usNetwork, entryPrice, eventStruct, error
                )
            ) {
                val headerTracker = this.eventTracker.eventConfiguration
                TrackingEventSender.sendEvent(
                    headerTracker,
                    actionValue, now, now, adType, usNetwork, entryPrice, eventStruct, error
                )
            }
        }
    }

    override fun run() {
        // compareAndSet lets only one caller start the pass while running is false.
        if (running.compareAndSet(false, true)) {
            LogUtils.log(logger) {
                "Start waterfall from $priority priority"
            }
            sendWaterfallTrackEvent(TrackEventType.WaterfallLoadStart, null, null, null)
            loadNextUnit(null)
        }
    }
}
