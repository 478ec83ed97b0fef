/*
 * Runs one small deferred action chosen by the integer tag `a`, applied to the two untyped
 * arguments `b` and `c`, which each branch casts to the types it expects. The branches cover
 * several areas: stepping an ad waterfall, building and sending banner requests, completing ad
 * load and revenue callbacks, posting player and renderer events, handing out deferred values,
 * running tasks under a thread configuration, and updating activity views. Nothing checks the tag
 * and arguments against each other, so a mismatched pair fails with a ClassCastException when
 * `run()` executes rather than when the object is created. Each instance does one action and keeps
 * no state beyond its three constructor fields.
 */
package net.pubnative.lite.sdk.viewability

import analytics.EventAction
import analytics.QueueDriver
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import audio.DispatchTask
import audio.MediaRenderer
import audio.RendererEvent
import banner.AdBannerSize
import banner.BannerContainer
import banner.BannerRequestBuilder
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError
import com.calnebex.zenrotro.ZenroTro
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.activities.DeveloperActivity
import com.calnebex.zenrotro.activities.FloatPackActivity
import com.calnebex.zenrotro.activities.RenderActivity
import com.calnebex.zenrotro.components.PlayableButton
import com.calnebex.zenrotro.components.PlayableSeekBar
import common.Platform
import concurrent.TaskFuture
import concurrent.ThreadConfig
import ads.core.AdLoadError
import future.ResultFuture
import app.ads.gam.AdUtils
import app.ads.gam.BannerPaidEventListener
import app.ads.gam.GamBannerAd
import app.ads.gam.GamInterstitialAd
import app.ads.gam.GamRewardedAd
import app.ads.gam.InterstitialPaidEventListener
import app.ads.gam.RewardedPaidEventListener
import holder.ValueHolder
import inject.AnimationTask
import inject.ListenerState
import io.bidmachine.PriceFloorParams
import io.bidmachine.TrackEventType
import io.bidmachine.protobuf.Waterfall
import java.util.concurrent.Callable
import app.core.DispatchHolder
import net.pubnative.lite.sdk.views.endcard.HyBidEndCardView
import net.pubnative.lite.sdk.vpaid.CloseButtonListener
import org.bidon.sdk.adapter.AdEvent
import org.bidon.sdk.ads.banner.BannerFormat
import org.bidon.sdk.ads.banner.BannerManager
import org.bidon.sdk.ads.banner.`BannerManager$showAd$1$1`
import org.bidon.sdk.ads.banner.`BannerManager$showAd$1$2`
import org.bidon.sdk.ads.banner.BannerView
import org.bidon.sdk.ads.banner.helper.DeviceInfo
import org.bidon.sdk.ads.banner.render.AdRendererImpl
import org.bidon.sdk.ads.interstitial.InterstitialImpl
import org.bidon.sdk.ads.rewarded.RewardedImpl
import org.bidon.sdk.config.BidonError
import org.bidon.sdk.stats.models.BidType
import playback.PlayerListener
import playback.StateLock
import app.pack.PackPlayer
import provider.DeferredValueSet
import provider.NoOpSettingsListener
import app.adapter.MultiDelegate
import services.AppServices
import session.SessionReference
import sg.bigo.ads.api.BannerAdLoader
import sg.bigo.ads.api.BannerAdRequest
import source.MediaPeriodKey
import tasks.ArgsTaskRunnable
import app.ui.PlayableButtonCallback
import util.AdLog
import util.TaskRunner
import ads.util.LogUtils
import ads.waterfall.AdLoadListener
import ads.waterfall.AdLogMessage
import ads.waterfall.AdResponseInfo
import ads.waterfall.GamWaterfallLoader
import ads.waterfall.LoadCallback
import ads.waterfall.LoaderLogMessage

/**
 * Runs one of several small deferred tasks, chosen by [a], on the objects [b] and [c].
 */
class a_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : Runnable {

    /**
     * Hands a value to a listener once. It rejects a repeat call when state is no longer UNSET.
     * Under the listener's monitor it then takes the stored callback, clears it and stores the
     * value. The callback is invoked only after the lock is released, so handle() does not run
     * while holding the listener's monitor. A callback must already be registered, because the
     * saved one is dereferenced with !!.
     */
    private fun a() {
        val listener = b as NoOpSettingsListener
        val value = c as AnimationTask
        if (listener.state !== NoOpSettingsListener.UNSET) {
            throw IllegalStateException("provide() can be called only once.")
        }
        val callback: ListenerState? = synchronized(listener) {
            val current = listener.callback
            listener.callback = null
            listener.state = value
            current
        }
        callback!!.handle(value)
    }

    /**
     * Adds a provider's value to the set, or queues the provider while `values` is still null. The
     * null check and the add happen under the same lock. With `values` null the provider goes to
     * `pending` and `get()` is not called. Otherwise `get()` runs at once, inside the lock.
     */
    private fun c() {
        val set = b as DeferredValueSet
        val provider = c as AnimationTask
        synchronized(set) {
            if (set.values == null) {
                set.pending.add(provider)
            } else {
                set.values.add(provider.get())
            }
        }
    }

    /**
     * Tags 0 to 28 have their own branches. Any other value, negative ones included, falls to the
     * else branch and is treated as a rewarded paid event.
     */
    override fun run() {
        when (a) {
            0 -> ViewabilityManager.a(b as ViewabilityManager, c as Application)
            1 -> HyBidEndCardView.b(b as HyBidEndCardView, c as CloseButtonListener)
            2 -> LevelPlayNativeAd.e(b as LevelPlayNativeAd, c as IronSourceError)
            3 -> {
                val loader = b as GamWaterfallLoader
                val adUnit = c as Waterfall.Configuration.AdUnit
                val waterfallId = loader.waterfallId
                val logger = loader.logger
                val cache = loader.cache
                val adsFormat = loader.adsFormat
                val cached = cache.find(adsFormat)
                // Skip the rest of the waterfall when enough ads at a higher price are already cached.
                if (cached != null && adUnit.price <= cached.adUnit.price && cache.count(adsFormat) >= loader.priority) {
                    // Example: a unit priced 1.0, a cached ad priced 2.0, and three cached ads
                    // against a priority of 2 meet every condition. The unit is skipped without
                    // being loaded.
                    LogUtils.log(logger, LoaderLogMessage(loader, 2))
                    loader.addResult(adUnit, Waterfall.Result.AdUnit.Status.STATUS_SKIPPED, null, null)
                    // Every unit still pending is also recorded as skipped, so the results cover
                    // the whole waterfall before finishWaterfall() ends it.
                    for (unit in loader.pendingUnits) {
                        loader.addResult(unit!!, Waterfall.Result.AdUnit.Status.STATUS_SKIPPED, null, null)
                    }
                    loader.finishWaterfall()
                } else {
                    try {
                        // The MultiDelegate built around the loader is passed into the new ad so
                        // that the ad's callbacks lead back to this loader.
                        val ad = loader.eventSink.createAd(
                            loader.iabUtils,
                            loader.scheduler,
                            loader.adsFormat,
                            adUnit,
                            MultiDelegate(loader)
                        )
                        if (ad == null) {
                            LogUtils.log(logger, LoaderLogMessage(loader, 3))
                            loader.addResult(
                                adUnit,
                                Waterfall.Result.AdUnit.Status.STATUS_SKIPPED,
                                null,
                                AdLoadError.withMessage("Can't create InternalAd")
                            )
                            // Both failure paths record the unit as skipped with an AdLoadError and
                            // move on with loadNextUnit(null), so one unit that cannot load does
                            // not stall the waterfall.
                            loader.loadNextUnit(null)
                        } else {
                            val customParams = ad.customParams
                            // TextUtils.isEmpty treats both null and "" as empty, so the two
                            // waterfall ids are added only when a real waterfall id exists.
                            if (!TextUtils.isEmpty(waterfallId)) {
                                customParams.put("gam_waterfall_id", waterfallId)
                                customParams.put("gam_ad_unit_id", adUnit.adUnitId)
                            }
                            val context = loader.appContext
                            val listener = AdLoadListener(loader)
                            LogUtils.log(ad.logger, AdLogMessage(ad, 1))
                            val applicationContext = context.applicationContext
                            // The load is only scheduled on TaskRunner here, and its outcome
                            // reaches the loader through the AdLoadListener. The start event below
                            // is therefore sent before the load has finished.
                            TaskRunner.execute(ArgsTaskRunnable(ad, applicationContext, listener, 13))
                            loader.sendWaterfallTrackEvent(TrackEventType.AdUnitLoadStart, ad.adUnit, ad, null)
                        }
                    } catch (e: Throwable) {
                        AdLog.logError(e)
                        loader.addResult(
                            adUnit,
                            Waterfall.Result.AdUnit.Status.STATUS_SKIPPED,
                            null,
                            AdLoadError.withCause("Exception loading InternalAd object", e)
                        )
                        loader.loadNextUnit(null)
                    }
                }
            }
            4 -> {
                val adapter = b as org.bidon.bidmachine.impl.d_2
                val params = c as org.bidon.bidmachine.a_2
                // The banner container is built on the application context rather than the context
                // held in the parameters.
                val applicationContext = params.c.applicationContext
                adapter.e = BannerContainer(applicationContext)
                val bidType = params.b.bidType
                val builder = BannerRequestBuilder()
                // A CPM bid sends a placement id with an empty network list. An RTB bid must carry
                // a bid payload instead.
                when (bidType) {
                    BidType.CPM -> {
                        builder.setNetworks("")
                        builder.setPlacementId(params.h)
                    }
                    BidType.RTB -> {
                        val payload = params.g
                        // Without a payload, LoadFailed is emitted and run() returns before any
                        // request is built, so `adapter.d` keeps its previous value.
                        if (payload == null) {
                            val demandId = adapter.b.demandId
                            val error = BidonError.IncorrectAdUnit(demandId, "Payload is null for RTB")
                            adapter.emitEvent(AdEvent.LoadFailed(error))
                            return
                        }
                        builder.setBidPayload(payload)
                    }
                }
                val format = params.d
                // 320x50 is the default. Example: an Adaptive format on a phone keeps 320x50,
                // while on a tablet it becomes 728x90, the same as LeaderBoard.
                var size = AdBannerSize.Size_320x50
                val leaderBoardSize = AdBannerSize.Size_728x90
                when (format) {
                    BannerFormat.Banner -> {}
                    BannerFormat.LeaderBoard -> size = leaderBoardSize
                    BannerFormat.MRec -> size = AdBannerSize.Size_300x250
                    BannerFormat.Adaptive -> if (DeviceInfo.isTablet) {
                        size = leaderBoardSize
                    }
                }
                builder.size = size
                // The floor, custom parameters, timeout and listener are chained onto the same
                // builder. The timeout `params.e` is narrowed with toInt(), and the listener is
                // created with the bid type chosen above.
                val listenerBuilder = builder
                    .setPriceFloorParams(PriceFloorParams().addPriceFloor(params.a))
                    .setCustomParams(params.f)
                    .setLoadingTimeOut(params.e.toInt())
                    .setListener(org.bidon.bidmachine.impl.c_2(adapter, bidType))
                val request = listenerBuilder.build()
                // The request is stored on the adapter before request() is sent.
                adapter.d = request
                request.request(params.c.applicationContext)
            }
            5 -> (b as BannerAdLoader).loadAd((c as BannerAdRequest.Builder).build())
            6 -> {
                val params = b as org.bidon.meta.impl.b_2
                val adapter = c as org.bidon.meta.impl.d_2
                val applicationContext = params.a.applicationContext
                val placementId = params.e
                // Adaptive maps to a 90-high banner on tablets and a 50-high one otherwise. Banner
                // uses the fixed 320x50 size.
                val size: AdSize = when (params.b) {
                    BannerFormat.Banner -> AdSize.BANNER_320_50
                    BannerFormat.LeaderBoard -> AdSize.BANNER_HEIGHT_90
                    BannerFormat.MRec -> AdSize.RECTANGLE_HEIGHT_250
                    BannerFormat.Adaptive -> if (DeviceInfo.isTablet) {
                        AdSize.BANNER_HEIGHT_90
                    } else {
                        AdSize.BANNER_HEIGHT_50
                    }
                }
                val view = AdView(applicationContext, placementId, size)
                // The view is stored on the adapter before loadAd() is called on it.
                adapter.c = view
                view.loadAd(
                    view.buildLoadAdConfig().withAdListener(org.bidon.meta.impl.c_2(adapter, params))
                        .withBid(params.f).build()
                )
            }
            7 -> `BannerManager$showAd$1$1`.b(b as BannerManager, c as BidonError)
            8 -> `BannerManager$showAd$1$2`.a(b as BannerView, c as BannerManager)
            9 -> {
                val container = b as FrameLayout
                // Here `b` holds the container and `c` the view, which is the reverse of their
                // order in this call.
                AdRendererImpl.d(c as View, container)
            }
            10 -> InterstitialImpl.b(b as InterstitialImpl, c as Activity)
            11 -> RewardedImpl.a(b as RewardedImpl, c as Activity)
            12 -> {
                val dispatcher = b as DispatchHolder
                // The empty synchronized block only waits until any thread currently holding `c`'s
                // monitor releases it, then carries on without the lock.
                synchronized(c as StateLock) {}
                val listener = dispatcher.secondary as PlayerListener
                val apiLevel = Platform.apiLevel
                val queueDriver: QueueDriver = listener.player.queueDriver
                // The event is timed at the current period of the player's queue, so that period
                // must be a MediaPeriodKey or the cast fails.
                queueDriver.dispatch(
                    queueDriver.eventTimeFor(queueDriver.periodQueue.currentPeriod as MediaPeriodKey),
                    1013,
                    EventAction(2)
                )
            }
            13 -> {
                val holder = b as ValueHolder
                val event = c as RendererEvent
                val dispatcher = (holder.value as MediaRenderer).eventDispatcher
                // With no handler the event is dropped. Otherwise it is posted to run on the
                // handler's thread rather than here.
                val handler = dispatcher.handler as Handler?
                if (handler != null) {
                    handler.post(DispatchTask(dispatcher, event, 2))
                }
            }
            14 -> a()
            15 -> c()
            16 -> {
                val reference = b as SessionReference
                val format = c as io.bidmachine.media3.common.b_2
                val manager = reference.manager
                // A session is acquired only while the manager still has references and this
                // reference has not been released. Otherwise nothing changes.
                if (manager.referenceCount != 0 && !reference.released) {
                    // The playback looper is expected to be set whenever the reference count is
                    // non-zero, because it is dereferenced with !!.
                    val looper: Looper = manager.playbackLooper!!
                    reference.session = manager.acquireSession(looper, reference.eventDispatcher, format, false)
                    manager.references.add(reference)
                }
            }
            17 -> {
                val config = b as ThreadConfig
                val task = c as Runnable
                // The priority and thread policy are applied to the current thread before the task
                // runs. Nothing here restores them afterward.
                android.os.Process.setThreadPriority(config.priority)
                val policy = config.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                task.run()
            }
            18 -> {
                val callable = b as Callable<*>
                val future: ResultFuture = (c as ValueHolder).value as TaskFuture
                try {
                    // Only an Exception fails the future. An Error thrown by call() leaves the
                    // future untouched and propagates out of run().
                    future.complete(callable.call())
                } catch (e: Exception) {
                    future.fail(e)
                }
            }
            19 -> {
                val activity: AppCompatActivity = b as DeveloperActivity
                val text = c as String
                val view = activity.findViewById<TextView>(R.id.text_response)
                // If the activity's layout has no such view, the text is silently dropped.
                if (view != null) {
                    view.text = text
                }
            }
            20 -> (b as FloatPackActivity.PackStateFragment.PaidPackFragment).bindRemainingText(c as View)
            21 -> {
                val activity = b as RenderActivity
                val button = c as PlayableButton
                // Nothing happens when the audio file does not exist.
                if (activity._audioFile.exists()) {
                    val context: Context = ZenroTro.appContext
                    // Playback restarts only when nothing is playing or a different path is
                    // current. Example: a tap on the file that is already current leaves playback
                    // and listeners unchanged.
                    if (AppServices.packPlayer().currentName == null ||
                        AppServices.packPlayer().currentName != activity._audioFile.absolutePath
                    ) {
                        val player = AppServices.packPlayer()
                        val absolutePath = activity._audioFile.absolutePath
                        player.playFile(absolutePath, activity._audioFile.absolutePath)
                        // The button callback is installed after playFile() is called. The seek
                        // bar is then shown if the layout has one.
                        AppServices.packPlayer().setListeners(PlayableButtonCallback(button, 4))
                        activity.findViewById<PlayableSeekBar>(R.id.seeker)?.visibility = View.VISIBLE
                    }
                }
            }
            22 -> {
                val callback = b as com.appodeal.ads.adapters.admobmediation.mrec.a_2
                val error: AdError = c as LoadAdError
                val listener = callback.f as LoadCallback
                val ad = callback.e as GamBannerAd
                // The SDK error code and message are carried into a LOAD_FAILED AdLoadError.
                listener.onLoadFailed(ad, AdLoadError(AdLoadError.LOAD_FAILED, error.code, error.message))
            }
            23 -> {
                val paidListener = b as BannerPaidEventListener
                val value = c as AdValue
                // The ad value is converted through AdUtils.toEstimatedPrice before it reaches the
                // owner's revenue handler.
                paidListener.owner.onRevenue(AdUtils.toEstimatedPrice(value))
            }
            24 -> {
                val callback = b as com.appodeal.ads.adapters.notsy.interstitial.a_2
                // The loaded ad may be null. In that case no response info is built, but
                // onLoaded() is still called, with a null result.
                val interstitialAd: InterstitialAd? = c as AdManagerInterstitialAd?
                val ad = callback.d as GamInterstitialAd
                var result: AdResponseInfo? = null
                if (interstitialAd != null) {
                    // The estimated price is read from the ad through AdUtils using a fixed list
                    // of names. Together with the string form of the response info, it forms the
                    // load result.
                    val price = AdUtils.extractEstimatedPrice(arrayOf("zzc", "zza", "a", "a", "k", "ae"), interstitialAd)
                    val responseInfo = interstitialAd.responseInfo.toString()
                    result = AdResponseInfo(price, responseInfo)
                }
                // The result is stored on the ad before the load callback fires, so the callback
                // sees it already set.
                ad.setLoadResult(result)
                (callback.e as LoadCallback).onLoaded(ad, result)
            }
            25 -> {
                val callback = b as com.appodeal.ads.adapters.notsy.interstitial.a_2
                val error: AdError = c as LoadAdError
                val listener = callback.e as LoadCallback
                val ad = callback.d as GamInterstitialAd
                // The same conversion as the banner failure: the SDK code and message are wrapped
                // in a LOAD_FAILED AdLoadError for the interstitial.
                listener.onLoadFailed(ad, AdLoadError(AdLoadError.LOAD_FAILED, error.code, error.message))
            }
            26 -> {
                val paidListener = b as InterstitialPaidEventListener
                val value = c as AdValue
                // Interstitial revenue follows the banner path: the converted price goes to the
                // owner's onRevenue.
                paidListener.owner.onRevenue(AdUtils.toEstimatedPrice(value))
            }
            27 -> {
                val callback = b as com.appodeal.ads.adapters.admobmediation.rewarded_video.a_2
                val error: AdError = c as LoadAdError
                val listener = callback.e as LoadCallback
                val ad = callback.d as GamRewardedAd
                // A rewarded load failure is reported like the banner and interstitial cases, with
                // the SDK code and message kept.
                listener.onLoadFailed(ad, AdLoadError(AdLoadError.LOAD_FAILED, error.code, error.message))
            }
            28 -> {
                val callback = b as com.appodeal.ads.adapters.admobmediation.rewarded_video.a_2
                val rewardedAd = c as RewardedAd?
                val ad = callback.d as GamRewardedAd
                var result: AdResponseInfo? = null
                // As with the interstitial, a null rewarded ad still reaches onLoaded with a null
                // result. The price lookup uses its own list of names.
                if (rewardedAd != null) {
                    val price = AdUtils.extractEstimatedPrice(arrayOf("zzb", "zza", "b", "k", "ae"), rewardedAd)
                    val responseInfo = rewardedAd.responseInfo.toString()
                    result = AdResponseInfo(price, responseInfo)
                }
                ad.setLoadResult(result)
                (callback.e as LoadCallback).onLoaded(ad, result)
            }
            else -> {
                // Reached for tag 29 and for any tag without its own branch. The arguments must
                // then be a rewarded paid listener and an AdValue.
                val paidListener = b as RewardedPaidEventListener
                val value = c as AdValue
                paidListener.owner.onRevenue(AdUtils.toEstimatedPrice(value))
            }
        }
    }
}
