/*
 * Packs a numeric kind, a target and an argument into one Runnable, so many unrelated callbacks
 * can be passed around as a single type. run switches on kind, casts target and argument to the
 * types that branch expects, and then either forwards them to a static helper or does the work
 * inline. A kind paired with the wrong objects fails with ClassCastException when the task runs,
 * not when it is built. Kinds 0 to 28 have their own branch, and any other value falls to the last
 * one.
 */
package app.dispatch2

import android.animation.Animator
import android.content.Context
import android.media.AudioTrack
import android.os.Bundle
import android.util.Pair
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.h2_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.appodeal.ads.adapters.bidonmediation.interstitial.AdmobInterstitialImpl
import com.appodeal.ads.adapters.bidonmediation.interstitial.`AdmobInterstitialImpl$load$requestListener$1`
import com.appodeal.ads.adapters.bidonmediation.rewarded.AdmobRewardedImpl
import com.appodeal.ads.adapters.bidonmediation.rewarded.`AdmobRewardedImpl$load$requestListener$1`
import com.appodeal.ads.d6_2
import com.appodeal.ads.h6_2
import com.appodeal.ads.i3
import com.appodeal.ads.k4_2
import com.appodeal.ads.k6
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.o2_2
import com.appodeal.ads.unified.UnifiedAdCallbackClickTrackListener
import com.appodeal.ads.utils.Log
import com.facebook.AccessToken
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.audio.DefaultAudioSink
import com.google.android.exoplayer2.util.ConditionVariable
import com.google.android.exoplayer2.util.NetworkTypeObserver
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.smaato.sdk.video.vast.widget.element.VastElementView
import com.unity3d.services.store.core.api.Store
import common.DeviceInfo
import guard.CrashGuard
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import listeners.ListenerEvent
import media.FrameSize
import org.json.JSONObject
import perf.PrefsCache
import periods.PeriodKey
import player.DecoderCounters
import player.PlayerComponentListener
import player.VideoSizeChangedEvent
import priority.Priority
import reports.ReportQueue
import runtime.TransportContext
import runtime.TransportRuntime
import sink.AudioSinkCallback
import source.PeriodId
import support.Platform
import video.VideoRendererEvents

/** Runs one of several posted callbacks, chosen by [kind], on [target] with [argument]. */
class EventTask(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    /**
     * Builds a kind-17 task whose target is the request and whose argument is the loading error,
     * so run later hands that error to the object held in the request's a field.
     */
    constructor(request: o2_2, adObject: h6_2, error: LoadingError) : this(17, request, error)

    /**
     * Backs kind 3. After synchronizing on the counters, it takes the analytics collector from the
     * listener's player, computes the event time for the queue tracker's current period and sends
     * event 1020 carrying the counters. The cast of events.listener fails unless it is a
     * PlayerComponentListener.
     */
    private fun reportVideoCounters() {
        val events = target as VideoRendererEvents
        val counters = argument as DecoderCounters
        // Entering the counters' monitor makes their latest values visible on this thread.
        synchronized(counters) {}
        val listener = events.listener as PlayerComponentListener
        val sdkInt = DeviceInfo.sdkInt
        val collector = listener.player.analytics
        val eventTime = collector.eventTimeFor(collector.queueTracker.currentPeriod as PeriodId)
        collector.sendEvent(eventTime, 1020, io.sentry.android.replay.capture.e_2(eventTime, counters, 29))
    }

    /**
     * Backs kind 21. Nothing runs while CrashGuard reports the i class as crashing. Any Throwable
     * is handed to CrashGuard instead of propagating, so a failure here does not reach the thread
     * that runs the task.
     */
    private fun addAppEvent() {
        val accessTokenAppId = target as com.facebook.appevents.b_2?
        val appEvent = argument as com.facebook.appevents.e_2?
        if (!CrashGuard.isCrashing(com.facebook.appevents.i::class.java)) {
            try {
                val collection = com.facebook.appevents.i.a
                // The lookup and the add happen under the collection's monitor, so concurrent
                // tasks cannot interleave on it. A null state from d means the event is dropped.
                synchronized(collection) {
                    val state = collection.d(accessTokenAppId)
                    state?.a(appEvent)
                }
                com.facebook.appevents.k_2.c()
                // Once the collection count passes 100 (for example 101) and enabledState is not
                // 2, i.d(5) is called at once and the delayed scheduling below is skipped.
                if (com.appodeal.ads.utils.reflection.a_2.enabledState() != 2 && com.facebook.appevents.i.a.c() > 100) {
                    com.facebook.appevents.i.d(5)
                    return
                }
                // i.c holds the value returned by schedule. While it is non-null, no second
                // 15-second run of i.d is scheduled, so a burst of events shares one delayed call.
                if (com.facebook.appevents.i.c == null) {
                    com.facebook.appevents.i.c = com.facebook.appevents.i.b.schedule(
                        com.facebook.appevents.i.d, 15L, TimeUnit.SECONDS
                    )
                }
            } catch (e: Throwable) {
                CrashGuard.handleThrowable(com.facebook.appevents.i::class.java, e)
                return
            }
        }
    }

    /**
     * Each branch casts target and argument itself, so the pairing chosen at construction must
     * match the branch that kind selects.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // Same steps as reportVideoCounters, but for the audio path: the collector comes
                // from the listener's engine, the period is cast to PeriodKey, and event 1013 is
                // sent with a ListenerEvent.
                val dispatcher = target as AudioEventDispatcher
                // Entering the counters' monitor makes their latest values visible on this thread.
                synchronized(argument as DecoderCounters) {}
                val listener = dispatcher.listener
                val sdkInt = Platform.sdkInt
                val collector = listener.engine.analytics
                collector.sendEvent(
                    collector.eventTimeFor(collector.queueTracker.currentPeriod as PeriodKey),
                    1013,
                    ListenerEvent(26)
                )
            }
            1 -> {
                val callback = target as AudioSinkCallback
                val event = argument as AudioSinkEvent?
                val dispatcher = (callback.delegate as AudioRenderer).eventDispatcher
                val handler = dispatcher.handler
                // The event reaches the dispatcher's handler thread as a kind-9 HandlerTask. When
                // the handler is null, the event is dropped.
                handler?.post(HandlerTask(dispatcher, event, 9))
            }
            2 -> {
                val events = target as VideoRendererEvents
                val size = argument as FrameSize?
                val listener = events.listener as PlayerComponentListener
                val sdkInt = DeviceInfo.sdkInt
                // The frame size, which may be null, is forwarded to the player's listeners as
                // event 25.
                listener.player.listeners.sendEvent(25, VideoSizeChangedEvent(size))
            }
            3 -> reportVideoCounters()
            4 -> {
                val cache = target as PrefsCache
                val context = argument as Context?
                if (cache.prefs == null && context != null) {
                    cache.prefs = context.getSharedPreferences("FirebasePerfSharedPrefs", 0)
                }
            }
            5 -> VastElementView.g(target as VastElementView?, argument as String?)
            6 -> {
                val queue = target as ReportQueue
                val latch = argument as CountDownLatch
                // The upload is forced to the highest priority, and any Exception it throws is
                // discarded.
                try {
                    val transport = queue.transport
                    val highest = Priority.HIGHEST
                    val context = (transport.context as TransportContext).withPriority(highest)
                    TransportRuntime.getInstance().uploader.upload(context, 1)
                } catch (_: Exception) {
                }
                // The countDown comes after the try, so a thread waiting on the latch is released
                // even when the upload threw an Exception.
                latch.countDown()
            }
            7 -> Store.a(target as Int?, argument as String?)
            8 -> AppLovinFullscreenActivity.c(target as AppLovinFullscreenActivity?, argument as Long?)
            9 -> AppLovinFullscreenActivity.a(target as AppLovinFullscreenActivity?, argument as h2_2?)
            10 -> com.applovin.impl.adview.a_2.a(
                target as com.applovin.impl.adview.a_2?,
                argument as MotionEvent?
            )
            11 -> com.applovin.impl.adview.a_2.t(
                target as com.applovin.impl.adview.a_2?,
                argument as WebView?
            )
            12 -> com.applovin.impl.adview.a_2.p(
                target as com.applovin.impl.adview.a_2?,
                argument as AppLovinAd?
            )
            13 -> com.applovin.impl.sdk.nativeAd.b_2.e(
                target as com.applovin.impl.sdk.nativeAd.b_2?,
                argument as AppLovinNativeAdImpl?
            )
            14 -> AppLovinAdapterAdViewListener.a(target as AppLovinAdapterAdViewListener?, argument as AppLovinAd?)
            15 -> `AdmobInterstitialImpl$load$requestListener$1`.a(
                target as InterstitialAd?,
                argument as AdmobInterstitialImpl?
            )
            16 -> `AdmobRewardedImpl$load$requestListener$1`.d(
                target as RewardedAd?,
                argument as AdmobRewardedImpl?
            )
            17 -> {
                val request = target as o2_2
                val error = argument as LoadingError?
                val handler = i3.a
                // The thread running this task is renamed before the error is delivered. request.a
                // must be of the cast type, or the cast fails.
                Thread.currentThread().name = "ApdAdObjectLoadAbort"
                (request.a as com.appodeal.ads.i).a(error)
            }
            18 -> {
                val request = target as o2_2
                val response = argument as JSONObject?
                val handler = i3.a
                // As in kind 17, the thread is renamed first. A null listener means the success
                // response is dropped.
                Thread.currentThread().name = "ApdClickRequestSuccess"
                val listener = request.a as UnifiedAdCallbackClickTrackListener?
                listener?.onTrackSuccess(response)
            }
            19 -> {
                val renderer = target as d6_2
                val adObject = argument as com.appodeal.ads.u_2?
                try {
                    val handler = i3.a
                    Thread.currentThread().name = "ApdViewRendererUnrender"
                    // g is read through get(). When it yields no view, the whole unrender is
                    // skipped with a debug log.
                    val view = renderer.g.get() as View?
                    if (view == null) {
                        Log.debug("ViewAdRenderer", "UnRender", "skip: no current ad view")
                    } else {
                        val pending = renderer.m
                        // A pending runnable in m is removed from d6_2.q and cleared, so it does
                        // not run after this point.
                        if (pending != null) {
                            d6_2.q.removeCallbacks(pending)
                            renderer.m = null
                        }
                        val adView: h6_2? = adObject!!.v as k6?
                        if (adView != null) {
                            val adapter = adView.r
                            if (adapter != null) {
                                val unifiedAd = (adapter as k4_2).f
                                unifiedAd?.onHide()
                            }
                        }
                        // The view is set to GONE, and an animator still held in l is cancelled,
                        // before d6_2.w is called on the view.
                        view.visibility = View.GONE
                        val animatorRef = renderer.l
                        if (animatorRef != null && animatorRef.get() != null) {
                            (animatorRef.get() as Animator).cancel()
                        }
                        d6_2.w(view, true, true)
                    }
                } catch (e: Exception) {
                    Log.log(e)
                }
            }
            20 -> {
                // First, each callback in the list is called with the second element of its pair.
                // Then every refresh entry in batch.d is applied in order.
                val callbacks = target as ArrayList<Pair<*, *>>
                val batch = argument as com.facebook.v_2
                for (pair in callbacks) {
                    val callback = pair.first as com.facebook.o_2
                    callback.a(pair.second as com.facebook.w_2)
                }
                for (refresh in batch.d as ArrayList<com.facebook.d_2>) {
                    val response = refresh.a
                    val oldToken = refresh.b
                    val permissionsChanged = refresh.c
                    val permissions = refresh.d
                    val declinedPermissions = refresh.e
                    val expiredPermissions = refresh.f
                    val refreshing = refresh.g.d
                    val newTokenString = response.c as String?
                    val expiresAt = response.a
                    val dataAccessExpirationTime = response.e as Long?
                    val graphDomain = response.d as String?
                    try {
                        val manager = com.facebook.g_2.f
                        if (manager.i().c == null) {
                            continue
                        }
                        // Only a token of the same user is replaced.
                        if (manager.i().c?.i != oldToken.i) {
                            continue
                        }
                        // Nothing is replaced when permissions did not change, no new token string
                        // arrived and response.a is 0.
                        if (!permissionsChanged.get() && newTokenString == null && expiresAt == 0) {
                            continue
                        }
                        // A nonzero response.a is an absolute time in seconds, multiplied by 1000
                        // for Date. With a = 0 and b = 3600, the expiry is now plus 3,600,000 ms.
                        // With both 0, the old expiry stays.
                        var expires = oldToken.a
                        if (response.a != 0) {
                            expires = Date(response.a * 1000L)
                        } else if (response.b != 0) {
                            val now = Date().time
                            expires = Date(response.b * 1000L + now)
                        }
                        // Fields missing from the response fall back to the old token. The token
                        // string, data access expiration and graph domain fall back when null, and
                        // the three permission sets fall back when permissionsChanged is false.
                        // The refresh date is now.
                        val token = AccessToken(
                            newTokenString ?: oldToken.e,
                            oldToken.h,
                            oldToken.i,
                            if (!permissionsChanged.get()) oldToken.b else permissions,
                            if (!permissionsChanged.get()) oldToken.c else declinedPermissions,
                            if (!permissionsChanged.get()) oldToken.d else expiredPermissions,
                            oldToken.f,
                            expires,
                            Date(),
                            if (dataAccessExpirationTime != null) Date(dataAccessExpirationTime * 1000L) else oldToken.j,
                            graphDomain ?: oldToken.k
                        )
                        manager.i().c(token, true)
                    } finally {
                        refreshing.set(false)
                    }
                }
            }
            21 -> addAppEvent()
            // Follows the same CrashGuard pattern as addAppEvent: it is skipped while the i class
            // is marked crashing, and any Throwable from j_2.K is handed to CrashGuard.
            22 -> {
                val accessTokenAppId = target as com.facebook.appevents.b_2?
                val eventsState = argument as com.facebook.appevents.s_2?
                if (!CrashGuard.isCrashing(com.facebook.appevents.i::class.java)) {
                    try {
                        com.facebook.appevents.j_2.K(accessTokenAppId, eventsState)
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(com.facebook.appevents.i::class.java, e)
                    }
                }
            }
            23 -> {
                val ctx = target as Context
                val logger = argument as com.facebook.appevents.k_2?
                val bundle = Bundle()
                // classes and bundleParams are parallel arrays. Index i of one names the class
                // that is probed, and index i of the other names the bundle key set to 1 when that
                // class loads.
                val classes = arrayOf(
                    "com.facebook.core.Core",
                    "com.facebook.login.Login",
                    "com.facebook.share.Share",
                    "com.facebook.places.Places",
                    "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks",
                    "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices",
                    "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService"
                )
                val bundleParams = arrayOf(
                    "core_lib_included",
                    "login_lib_included",
                    "share_lib_included",
                    "places_lib_included",
                    "messenger_lib_included",
                    "applinks_lib_included",
                    "marketing_lib_included",
                    "gamingservices_lib_included",
                    "all_lib_included",
                    "billing_client_lib_included",
                    "billing_service_lib_included"
                )
                // Bit i is set for each class that resolves. For example, if only Core (index 0)
                // and BillingClient (index 9) load, bitmask = 1 + 512 = 513.
                var bitmask = 0
                for (i in classes.indices) {
                    try {
                        Class.forName(classes[i])
                        bundle.putInt(bundleParams[i], 1)
                        bitmask = bitmask or (1 shl i)
                    } catch (_: ClassNotFoundException) {
                    }
                }
                val prefs = ctx.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                // The event is logged only when the detected set differs from the stored one,
                // which defaults to 0, so an unchanged set logs nothing on later runs. In that
                // case logger must be non-null, or !! throws.
                if (prefs.getInt("kitsBitmask", 0) != bitmask) {
                    prefs.edit().putInt("kitsBitmask", bitmask).apply()
                    logger!!.g(bundle, "fb_sdk_initialize")
                }
            }
            24 -> AudioRendererEventListener.EventDispatcher.c(
                target as AudioRendererEventListener.EventDispatcher?,
                argument as String?
            )
            25 -> DefaultAudioSink.a(target as AudioTrack?, argument as ConditionVariable?)
            26 -> NetworkTypeObserver.a(target as NetworkTypeObserver?, argument as NetworkTypeObserver.Listener?)
            27 -> VideoRendererEventListener.EventDispatcher.f(
                target as VideoRendererEventListener.EventDispatcher?,
                argument as VideoSize?
            )
            // Any kind outside 0 to 28, negative values included, falls through to the else branch
            // below, which casts the argument to Exception.
            28 -> VideoRendererEventListener.EventDispatcher.j(
                target as VideoRendererEventListener.EventDispatcher?,
                argument as String?
            )
            else -> VideoRendererEventListener.EventDispatcher.b(
                target as VideoRendererEventListener.EventDispatcher?,
                argument as Exception?
            )
        }
    }
}
