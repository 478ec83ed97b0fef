/*
 * Packs many small two-argument suspend bodies into one class: each instance carries a kind number
 * h and up to two captured values, i and j, and invokeSuspend runs the branch chosen by h against
 * them. Callers build an instance with a kind. create then makes a fresh instance for each run,
 * and invokeSuspend executes it; invoke does both in one call. The bodies cover lifecycle checks,
 * ad and revenue callbacks, preference writes, bid response decoding, WebView settings, and
 * caching or opening video files. Most branches finish with Unit, while kinds 4, 14, 15, 16, 25,
 * 28 and the final else branch return their own value.
 */
package androidx.lifecycle

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.util.Base64
import com.appodeal.ads.VideoData
import com.appodeal.ads.b2_2
import com.appodeal.ads.b6_2
import com.appodeal.ads.ext.asSuccess
import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.modules.common.internal.adtype.AdType
import com.appodeal.ads.modules.common.internal.context.ActivityProvider
import com.appodeal.ads.revenue.RevenueInfo
import com.appodeal.ads.utils.Log
import com.appodeal.ads.x3_2
import com.google.android.exoplayer2.upstream.DataSpec
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.Moloco
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.util.zip.GZIPInputStream
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import mt.h1_2
import org.json.JSONObject

// Several coroutine bodies share this class; h selects which one runs.
class r_2 : ps.i, Function2<Any?, Any?, Any?> {

    /**
     * Set at construction and copied unchanged by create, so every instance derived from one
     * lambda runs the same branch. Any value outside 0 to 28, negatives included, falls through to
     * the final else branch of invokeSuspend.
     */
    @JvmField
    val h: Int

    /**
     * Holds the first captured value, or, for kinds 0, 5, 13, 18, 19, 23 and 25, the value the
     * lambda is invoked with, which is why it is a var. j is the second captured value and is
     * fixed after construction.
     */
    @JvmField
    var i: Any?

    @JvmField
    val j: Any?

    constructor(first: Any?, second: Any?, continuation: Continuation<Any?>?, kind: Int) : super(2, continuation) {
        // The three-argument form captures two values for branches that need both before running,
        // such as kind 7, which kind 9 builds with the storage object and the active session.
        h = kind
        i = first
        j = second
    }

    /**
     * The two-argument form leaves i null so that create can later fill it from the invocation
     * value.
     */
    constructor(second: Any?, continuation: Continuation<Any?>?, kind: Int) : super(2, continuation) {
        h = kind
        i = null
        j = second
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Example: a kind 13 instance invoked with a revenue event returns a copy whose i is that
        // event and whose j is the captured c1.b0_2. A kind 7 instance ignores value and copies
        // its storage and session as they are.
        val continuation = completion as Continuation<Any?>
        return when (h) {
            // these bodies read the value they are invoked with
            0, 5, 13, 18, 19, 23, 25 -> r_2(j, continuation, h).also { it.i = value }
            else -> r_2(i, j, continuation, h)
        } as Continuation<Unit>
    }

    override fun invoke(value: Any?, continuation: Any?): Any? {
        // Runs the fresh copy from create at once with Unit as its resumed input, so the receiving
        // instance itself is never run and can be invoked again with other values.
        return (create(value, continuation as Continuation<*>) as r_2).invokeSuspend(Unit)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(input: Any?): Any? {
        when (h) {
            0 -> {
                sm.b_2.D(input)
                val scope = i as CoroutineScope
                val owner = j as s_2
                val lifecycle = owner.a
                // A lifecycle already at INITIALIZED passes, since the test is >= 0. Only a lower
                // state hands the scope's context to jt.a0_2.j instead of calling
                // lifecycle.a(owner).
                if (lifecycle.b().compareTo(p_2.INITIALIZED) >= 0) {
                    lifecycle.a(owner)
                } else {
                    jt.a0_2.j(scope.coroutineContext, null)
                }
            }

            1 -> {
                sm.b_2.D(input)
                com.appodeal.ads.adapters.iab.utils.e_2.e(
                    i as Context,
                    com.appodeal.ads.adapters.iab.utils.e_2.d(j as String)
                )
            }

            2 -> {
                sm.b_2.D(input)
                val revenueInfo = j as RevenueInfo

                // An ad type code with no matching AdType gives an empty display name rather than
                // an error. Revenue is multiplied by 1000 before the callback, so a revenue of
                // 0.0025 is reported as 2.5.
                val adtype = AdType.values().find { it.code == revenueInfo.adType }?.displayName ?: ""
                // When b is null nothing is reported, and the branch still ends with Unit.
                val callback = (i as x3_2).b
                callback?.onImpression(
                    adtype,
                    revenueInfo.demandSource,
                    revenueInfo.adUnitName,
                    revenueInfo.revenue * 1000
                )
            }

            3 -> {
                sm.b_2.D(input)
                val callback = (i as x3_2).b
                callback?.onWaterfallStart((j as AdType).displayName)
            }

            4 -> {
                sm.b_2.D(input)
                // Only remote videos are downloaded. A null input returns null, and any other
                // VideoData is returned as a success without change.
                when (val videoData = i as VideoData?) {
                    is VideoData.Remote -> {
                        val downloader = (j as com.appodeal.ads.nativead.downloader.d_2).c.value as
                            com.appodeal.ads.nativead.downloader.j_2
                        val remoteUrl = videoData.remoteUrl
                        // runCatching turns any failure below, the download included, into a
                        // failed Result that is returned instead of thrown. On success the Uri is
                        // mapped to a LocalUri pointing at the cached file.
                        return runCatching {
                            val context = downloader.a
                            // A failure while building the path is logged and yields null, which
                            // requireNotNull then turns into a failed Result.
                            val file = try {
                                File(su.g_2.c(context), su.g_2.l(remoteUrl))
                            } catch (e: Exception) {
                                Log.log(e)
                                null
                            }
                            requireNotNull(file)
                            // download the video only when no cached copy exists
                            if (!file.exists() || file.length() == 0L) {
                                // A zero-length file counts as missing, so an earlier empty write
                                // is fetched again. Otherwise the existing file is reused without
                                // calling su.g_2.f.
                                su.g_2.f(FileOutputStream(file), remoteUrl)
                                ThumbnailUtils.createVideoThumbnail(file.path, 1)
                            }
                            Uri.fromFile(file)
                        }.map { VideoData.LocalUri(it) }
                    }

                    null -> return null
                    else -> return videoData.asSuccess()
                }
            }

            5 -> {
                sm.b_2.D(input)
                val state = i as com.appodeal.ads.regulator.l_2
                // Logs the new consent state first, then publishes it by setting the value held in
                // n_2.e.
                logInternal("ConsentSdk", "Consent state updated: $state")
                ((j as com.appodeal.ads.regulator.n_2).e as h1_2).setValue(state)
            }

            6 -> {
                sm.b_2.D(input)
                // clear and the puts share one editor, and SharedPreferences applies clear before
                // the puts regardless of call order. After apply, the CampaignFrequency store
                // therefore holds exactly the keys of impressionMap, and an empty JSON object
                // leaves it empty.
                val preference = (i as com.appodeal.ads.storage.k_2).b(com.appodeal.ads.storage.c_2.CampaignFrequency)
                val impressionMap = (j as JSONObject)
                val impressionsEditor = preference.edit()
                impressionsEditor.clear()
                val keys = impressionMap.keys()
                keys.forEach {
                    impressionsEditor.putString(it, impressionMap.getString(it))
                }
                // apply updates memory at once and writes to disk asynchronously, so this branch
                // does not wait for the write.
                impressionsEditor.apply()
            }

            7 -> {
                sm.b_2.D(input)
                (i as com.appodeal.ads.storage.k_2)
                    .b(com.appodeal.ads.storage.c_2.Default)
                    .edit().run {
                        // Five fixed keys receive the session fields, overwriting any earlier
                        // values under them. Kind 9 starts this branch to persist the active
                        // session.
                        val session = j as com.appodeal.ads.utils.session.b_2
                        putString("session_uuid", session.b)
                        putLong("session_uptime", session.e)
                        putLong("session_uptime_m", session.f)
                        putLong("session_start_ts", session.c)
                        putLong("session_start_ts_m", session.d)
                        apply()
                    }
            }

            8 -> {
                sm.b_2.D(input)
                // The callback set is read once from a.value, and every callback in it receives
                // the event.
                val callbacks = ((i as an.f_2).a as h1_2).value as Set<ActivityProvider.LifecycleCallback>
                when (val event = j as ActivityProvider.State) {
                    is ActivityProvider.State.Resumed -> for (callback in callbacks) {
                        // The activity comes from the event's reference via get() and can be null;
                        // a null is passed to the callbacks as is.
                        callback.onActivityResumed(event.activity.get() as Activity?)
                    }

                    is ActivityProvider.State.Paused -> for (callback in callbacks) {
                        callback.onActivityPaused(event.activity.get() as Activity?)
                    }

                    is ActivityProvider.State.Destroyed -> for (callback in callbacks) {
                        callback.onActivityDestroyed(event.activity.get() as Activity?)
                    }

                    is ActivityProvider.State.ConfigurationChanged -> for (callback in callbacks) {
                        callback.onAppConfigurationChanged(event.newConfig)
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            9 -> {
                sm.b_2.D(input)
                val adapterBridge = i as nf.c_2
                // delegate here and store below both come from the same a_5 field cast to k7.r_2,
                // so the recorded id and the value passed to Q reach one object.
                val delegate = adapterBridge.a_5 as k7.r_2
                val session = j as com.appodeal.ads.utils.session.c_2
                val sessionId = session.a
                val repository = delegate.a as com.appodeal.ads.storage.n_2
                // Steps run in sequence: session.a is recorded through the repository, session.c
                // is passed to Q, and only then is kind 7 started with session.b.
                repository.a.d(sessionId)
                val store = adapterBridge.a_5 as k7.r_2
                store.Q(session.c)
                val activeSession = session.b
                val storeRepository = store.a as com.appodeal.ads.storage.n_2
                val storage = storeRepository.a
                // persist the active session in the background
                jt.a0_2.B(storage.b.value as CoroutineScope, null, null, r_2(storage, activeSession, null, 7), 3)
            }

            10 -> {
                sm.b_2.D(input)
                val adapterBridge = i as nf.c_2
                val delegate = adapterBridge.a_5 as k7.r_2
                // Hands the list to Q on the same a_5 object that kind 9 uses.
                delegate.Q(j as List<*>)
            }

            11 -> {
                sm.b_2.D(input)
                val context = j as Context
                val preferencesCache = i as com.appodeal.consent.cache.c_2
                // c works as a run-once flag. Only the run that finds it false sets up the two
                // preference handles, so later runs, even with a different context, keep the
                // handles from the first run.
                if (!preferencesCache.c.getAndSet(true)) {
                    com.facebook.internal.y_2.c("[PrivacyPreferences] - init", null)
                    // Mode 0 is Context.MODE_PRIVATE, so the consent file is private to the app.
                    preferencesCache.a = context.getSharedPreferences("stack_consent_file", 0)
                    preferencesCache.b = PreferenceManager.getDefaultSharedPreferences(context)
                }
            }

            12 -> {
                sm.b_2.D(input)
                (i as q_2).a(j as com.moloco.sdk.internal.ilrd.c_2)
            }

            13 -> {
                sm.b_2.D(input)
                // The event is the invocation value placed in i by create. After logging, it is
                // handed with the service to b2_2, which jt.a0_2.A starts on service.a with
                // ns.h_2.a and jt.z_2.DEFAULT.
                val ilrdData = i as com.moloco.sdk.internal.ilrd.m_2
                MolocoLogger.info("IlrdService", "Revenue event: $ilrdData")
                val service = (j as c1.b0_2).c as com.moloco.sdk.internal.ilrd.c_2
                jt.a0_2.A(service.a, ns.h_2.a, jt.z_2.DEFAULT, b2_2(service, ilrdData, null))
            }

            14 -> {
                sm.b_2.D(input)
                return try {
                    // Decodes j as an ortb j_2 model using a serializer built from json.b and that
                    // class. It then converts the model through ortb.d_2.a and wraps the result in
                    // d0_2. Any Exception, parse errors included, is returned wrapped in c0_2
                    // instead of being thrown.
                    val json = (i as com.moloco.sdk.internal.ortb.a_2).a
                    val bidResponse = json.a(
                        j as String,
                        t7.e_2.B(
                            json.b,
                            kotlin.jvm.internal.e0_2.b(com.moloco.sdk.internal.ortb.model.j_2::class.java)
                        )
                    ) as com.moloco.sdk.internal.ortb.model.j_2
                    com.moloco.sdk.internal.d0_2(com.moloco.sdk.internal.ortb.d_2.a(bidResponse))
                } catch (e: Exception) {
                    com.moloco.sdk.internal.c0_2(e)
                }
            }

            15 -> {
                sm.b_2.D(input)
                MolocoLogger.debug(
                    "Base64GzippedBidProcessor",
                    "Base64 Gzipped supported ${Moloco.mediationInfo?.name} mediation is detected. Starting bid response pre-process."
                )
                val bidResponse = j as String
                var res: String? = null
                try {
                    // Returns null unless j is both valid Base64 and complete gzip data. res is
                    // set only when the inner loop reaches end of stream, so text from a stream
                    // that fails halfway is discarded.
                    val compressed = Base64.decode(bidResponse, Base64.DEFAULT)
                    MolocoLogger.debug("Base64GzippedBidProcessor", "Base64 decoded bidresponse: $compressed")
                    val byteArrayInputStream = ByteArrayInputStream(compressed)
                    // A header that is not gzip makes this constructor throw before the inner try,
                    // so that case lands in the outer catch.
                    val gzipInputStream = GZIPInputStream(byteArrayInputStream, 2048)
                    val sb = StringBuilder()
                    val buffer = ByteArray(2048)
                    val unzipped = try {
                        // read returns -1 at end of stream. Each chunk of up to 2048 bytes is
                        // decoded as UTF-8 and appended in order.
                        while (true) {
                            val len = gzipInputStream.read(buffer)
                            if (len != -1) {
                                sb.append(String(buffer, 0, len, Charsets.UTF_8))
                            } else {
                                break
                            }
                        }
                        true
                    } catch (e: Exception) {
                        MolocoLogger.warn("Base64GzippedBidProcessor", "Failed to unzip bidresponse, perhaps a non-gzipped response")
                        false
                    } finally {
                        // Both streams are closed whether the loop finished or threw.
                        byteArrayInputStream.close()
                        gzipInputStream.close()
                    }
                    if (unzipped) {
                        res = sb.toString()
                    }
                } catch (e: Exception) {
                    MolocoLogger.warn("Base64GzippedBidProcessor", "Failed to base64 decode bidresponse, perhpas a non-base64 encoded response")
                }
                MolocoLogger.debug("Base64GzippedBidProcessor", "Processed bidresponse: $res")
                return res
            }

            16 -> {
                sm.b_2.D(input)
                val hub = i as com.moloco.sdk.internal.services.h_2
                val key = j as String
                val preferences = hub.a
                var value: Any? = null
                // Returns null for an absent key. It also returns null when the stored value is
                // not a string, since getString then throws ClassCastException.
                return if (preferences.contains(key)) {
                    try {
                        value = hub.a.getString(key, "")
                        value
                    } catch (e: ClassCastException) {
                        MolocoLogger.warn("ContentValues", "Unexpected value type for key: $key")
                        null
                    }
                } else null
            }

            17 -> {
                sm.b_2.D(input)
                // Every job in the list is cancelled before r2.f_2.d() runs. The b6_2 task built
                // from j with kind 27 is then posted to the main looper one second later, since
                // postDelayed takes milliseconds.
                for (template in i as List<Job>) {
                    template.cancel(null)
                }
                MolocoLogger.info("TemplateFullscreenAd", "Calling close()")
                r2.f_2.d()
                Handler(Looper.getMainLooper()).postDelayed(
                    b6_2(j as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.t_2, 27),
                    1000L
                )
            }

            18 -> {
                sm.b_2.D(input)
                val ad = j as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.b0_2
                val state = i as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c_2
                // Listener calls by state: a_2.h gives a(true), a_2.c gives a(false), a_2.a gives
                // a(), and a b_2 state passes its a to d. Other states, f, b, d, g and e included,
                // make no listener call, and a null listener skips every call.
                if (state == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a_2.h) {
                    (ad.adShowListener as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.u_2?)?.a(true)
                } else if (state == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a_2.c) {
                    (ad.adShowListener as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.u_2?)?.a(false)
                } else if (state == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a_2.a) {
                    (ad.adShowListener as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.u_2?)?.a()
                } else if (state is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2) {
                    (ad.adShowListener as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.u_2?)?.d(state.a)
                } else if (state != com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a_2.f &&
                    state != com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a_2.b &&
                    state != com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a_2.d &&
                    state != com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a_2.g
                ) {
                    state == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a_2.e
                }
            }

            19 -> {
                sm.b_2.D(input)
                // The command comes from the invocation value in i; only its a field is passed to
                // s on the creative's e.
                val command = i as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.a0_2
                (j as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid.b_2).e
                    .s(command.a)
            }

            20 -> {
                sm.b_2.D(input)
                val delegate = (i as nf.c_2).a_5 as
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.d_2
                // On a WebView, the javascript: prefix makes loadUrl run j as script in the page
                // already loaded rather than navigating, so j must be script source, not a URL.
                delegate.loadUrl("javascript:" + (j as String))
            }

            21 -> {
                sm.b_2.D(input)
                val webView = i as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.d_2
                val settings = webView.settings
                val allowMediaPlayback =
                    j as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.f_2
                // ALLOW lifts the user-gesture requirement for media playback, DENY sets it, and
                // any other value keeps the current setting.
                settings.mediaPlaybackRequiresUserGesture = when (allowMediaPlayback) {
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.f_2.ALLOW -> false
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.f_2.DENY -> true
                    else -> webView.settings.mediaPlaybackRequiresUserGesture
                }
            }

            22 -> {
                sm.b_2.D(input)
                (i as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.d_2).a
                    .a(j as String)
            }

            23 -> {
                sm.b_2.D(input)
                // Forwards the state given at invocation to the g_2 function held in j.
                val it = i as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c_2
                (j as b0.g_2).invoke(it)
            }

            24 -> {
                sm.b_2.D(input)
                val context = i as Context
                val options = j as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.v_2
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an
                // Activity. SKIP_ENABLED is added only when options.b is non-null, so the extra is
                // absent, rather than false, when b is unset. The other six extras are always put.
                context.startActivity(
                    Intent(context, VastActivity::class.java).apply {
                        this.putExtra("START_MUTED", options.a)
                        putExtra("CLOSE_DELAY_SECONDS", options.d)
                        putExtra("DEC_DELAY_SECONDS", options.e)
                        options.b?.let {
                            putExtra("SKIP_ENABLED", it)
                        }
                        putExtra("SKIP_DELAY_SECONDS", options.c)
                        putExtra("AUTO_STORE_ON_SKIP", options.f)
                        putExtra("AUTO_STORE_ON_COMPLETE", options.g)
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                )
            }

            25 -> {
                sm.b_2.D(input)
                val streamUploadStatus = i as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.g_2
                // Logs progress only for e_2 statuses; for example, a = 500 and b = 2000 logs
                // "Stream status: 500/2000 bytes downloaded". The result is true only for c_2 or
                // d_2, so e_2 and every other status give false.
                if (streamUploadStatus is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.e_2) {
                    val progress = streamUploadStatus.b
                    MolocoLogger.info("VastAdLoaderImpl", "Stream status: ${progress.a}/${progress.b} bytes downloaded")
                }
                return (streamUploadStatus is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.c_2) ||
                    (streamUploadStatus is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.d_2)
            }

            26 -> {
                sm.b_2.D(input)
                val playImpl = i as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.j_2
                val playWhenReady = j as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.w_2
                // w_2.a must hold a Boolean or the cast throws; true plays and false pauses.
                if (playWhenReady.a as Boolean) playImpl.play() else playImpl.pause()
            }

            27 -> {
                sm.b_2.D(input)
                // The result is written into the Ref shared with the code that built this
                // instance, not returned, and no matching markup leaves it null. For h0_2 the
                // resource type must also be n_2.JS. The check ignores case, so MRAID.JS also
                // matches.
                val url = i as Ref.ObjectRef<String?>
                val vast = j as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.i0_2
                // keep the markup only when it loads mraid.js
                url.element = when (vast) {
                    is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.f0_2 ->
                        vast.a.a.takeIf { it.contains("mraid.js", ignoreCase = true) }

                    is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.g0_2 ->
                        vast.a.a.takeIf { it.contains("mraid.js", ignoreCase = true) }

                    is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.h0_2 ->
                        vast.a.takeIf {
                            it.b == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.n_2.JS &&
                                it.a.contains("mraid.js", ignoreCase = true)
                        }?.a

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            28 -> {
                sm.b_2.D(input)
                val dataSpec = j as DataSpec
                val dataSource = i as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.c_2
                val fileUrl = dataSource.a
                val file: File
                try {
                    // Only c_2 and e_2 statuses supply a file. Any other status sets f and throws
                    // IOException, which the catch below logs and rethrows, as it does for every
                    // IOException here.
                    val status = dataSource.a(fileUrl)
                    when (status) {
                        is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.c_2 -> {
                            file = status.a
                        }

                        is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.e_2 -> {
                            file = status.a
                        }

                        else -> {
                            dataSource.f = true
                            MolocoLogger.error("ProgressiveMediaFileDataSource", "Failed to download file: $fileUrl")
                            throw IOException("Cannot read file: $fileUrl")
                        }
                    }
                    // An e_2 status can name a file that has not been written yet, as the final
                    // branch builds one for a missing file. Such a file throws here instead of
                    // opening.
                    if (file.exists().not()) {
                        throw IOException("Cannot read file, does not exist yet: $fileUrl")
                    }
                    val raf = RandomAccessFile(file, "r")
                    // The reader is positioned at dataSpec.position before being stored in c, so
                    // later reads start at the requested offset.
                    raf.seek(dataSpec.position)
                    dataSource.c = raf
                    // A length of -1 is the unset length in ExoPlayer and means read to the end: a
                    // 10,000-byte file opened at position 4,000 gives 6,000. A set length is used
                    // as given.
                    val remaining = if (dataSpec.length == -1L) file.length() - dataSpec.position else dataSpec.length
                    dataSource.d = remaining
                    // Zero remaining bytes, with e set and an e_2 status carrying h_2.a, is
                    // flagged in f as a likely streaming error. The branch still returns 0 rather
                    // than throwing.
                    if (remaining == 0L &&
                        dataSource.e &&
                        ((status is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.e_2) &&
                            status.b == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.h_2.a)
                    ) {
                        MolocoLogger.info("ProgressiveMediaFileDataSource", "Streaming error likely detected")
                        dataSource.f = true
                    }

                    return java.lang.Long.valueOf(dataSource.d)
                } catch (e: IOException) {
                    MolocoLogger.error("ProgressiveMediaFileDataSource", "Failed to open file: $fileUrl", e)
                    throw e
                }
            }

            else -> {
                sm.b_2.D(input)
                // Resolves the download status for url. A c0_2 result from the cache directory
                // lookup is passed through as the status. With a d0_2 directory, the file named
                // from url is reported complete as c_2 when it exists and passes t7.l_2.K.
                val fileDownloadManager = (i as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.c_2).b
                val url = j as String
                val cacheDir = fileDownloadManager.a()
                val status: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.g_2
                if (cacheDir is com.moloco.sdk.internal.c0_2) {
                    status = cacheDir.a as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.g_2
                } else if (cacheDir is com.moloco.sdk.internal.d0_2) {
                    val file = File(cacheDir.a as File, ha.f_2.g(url))
                    if (file.exists() && t7.l_2.K(file)) {
                        status = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.c_2(file)
                    } else {
                        // a download already running for this url reports its own status
                        val pending = fileDownloadManager.g.get(url) as
                            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.b_2?
                        status = if (pending != null) {
                            pending.a
                        } else {
                            // With no download recorded in g for this url, a new e_2 is returned
                            // for the expected file with h_2.a, even though that file may not
                            // exist yet.
                            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.e_2(
                                file,
                                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.h_2.a
                            )
                        }
                    }
                } else {
                    throw NoWhenBranchMatchedException()
                }
                return status
            }
        }
        // Branches without their own return end here, giving Unit as the result.
        return Unit
    }
}
