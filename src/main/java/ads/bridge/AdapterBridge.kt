/*
 * Adapts one object to many unrelated callback and builder interfaces (content info building,
 * accessibility nodes, media period merging, image queues, menus, MRAID scripts, ad network load
 * results and services config) by keeping a single untyped delegate and casting it to the type
 * each method needs. Which constructor built the instance decides which methods work, because
 * every method reads delegate as one fixed type. loadAmazonAd is the one method that also writes
 * delegate, using it as a cache of its first result. The companion object holds stateless helpers
 * that parse the services JSON, run the bid token HTTP request, format MRAID geometry and apply
 * caps and eCPM values to a list of network entries.
 */
package ads.bridge

import accessibility.NodeInfo
import accessibility.NodeProviderApi26
import accessibility.NodeProviderBase
import accessibility.ViewCommand
import adtypes.NumberUtils
import android.content.ClipData
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.ContentInfo
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import appcompat.CompatDelegate
import audio.CodecAudioRenderer
import audio.i
import cancellation.HandleCanceller
import checks.FloatMath
import com.amazon.device.ads.DTBAdSize
import com.appodeal.ads.c3_2
import com.appodeal.ads.ext.asList
import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.ext.toMap
import com.appodeal.ads.modules.common.internal.adtype.AdType
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.networking.e_2
import com.appodeal.ads.networking.f_2
import com.appodeal.ads.unified.UnifiedAdCallback
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback
import com.appodeal.ads.utils.Log
import com.google.protobuf.InvalidProtocolBufferException
import com.moloco.sdk.BidToken
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.c0_2
import com.moloco.sdk.internal.d0_2
import com.moloco.sdk.internal.q_2
import com.moloco.sdk.internal.services.bidtoken.h_2
import com.moloco.sdk.internal.services.bidtoken.n_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.z_2
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds
import compat.ContentInfoPlatform
import compat.Holder
import contentinfo.ContentInfoApi31
import contentinfo.ContentInfoBuilder
import contentinfo.ContentInfoWrapper
import contenttype.ContentTypes
import coroutines.Builders
import httpmeta.MimeType
import httpmeta.RequestMethod
import httpmeta.StatusCode
import imagecallbacks.ImageLoadListener
import imageload.ImageQueue
import inject.ValueSupplier
import io.bidmachine.ImageDataImpl
import io.bidmachine.h1_2
import java.io.Serializable
import java.lang.reflect.Type
import java.net.UnknownHostException
import java.util.Collections
import java.util.TreeMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import loading.ContinuousLoader
import loading.LoaderCallback
import loading.TrackGroupList
import maindispatch.MainDispatcher
import menu.MenuCallback
import menu.MenuModel
import merging.ChildPeriod
import merging.MergedPeriod
import mraidload.LoadCallbackRef
import multimap.HashMaps
import multimap.KeyedListStore
import multimap.ListSupplier
import multimap.MultimapKeys
import multimap.NaturalOrder
import nativeads.NativeAdObject
import netclient.WebClient
import netrequest.RequestBuilder
import netresponse.PreparedRequest
import netresponse.Response
import nettimeout.RequestTimeoutError
import nettimeout.RequestTimeouts
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import playerlog.PlayerLog
import reflection.TypeCarrier
import requests.RequestSetup
import services.ProvidedService
import tasks.TaskEmitter
import tasks.TaskFactory
import tasks.TaskHandle
import tracks.TrackGroupEntry
import vastevents.AdEvent2
import vastlog.VastLogger

/**
 * Each method casts delegate to its own expected type, so calling a method meant for another role
 * fails with a ClassCastException, or with a NullPointerException when delegate is null and the
 * cast is non-nullable.
 */
class AdapterBridge : ContentInfoBuilder, TypeCarrier, com.appodeal.ads.adapters.iab.unified.a_2, IUnityAdsLoadListener,
    ImageLoadListener, TaskFactory, LoaderCallback, ValueSupplier, MenuCallback, ViewCommand {

    /**
     * Exposed as a plain Java field; loadAmazonAd overwrites it with the loaded pair, and every
     * other method only reads it.
     */
    @JvmField
    var delegate: Any? = null

    constructor(delegate: Any?) {
        this.delegate = delegate
    }

    /**
     * Leaves delegate null, which loadAmazonAd reads as "nothing loaded yet".
     */
    constructor()

    /**
     * The kind code picks the delegate: 9 takes c3_2.a, 12 opens the named SharedPreferences file
     * with mode 0 (private), 16 builds an accessibility node provider, and any other value gives
     * an empty HashSet that snapshot expects.
     */
    constructor(kind: Int) {
        delegate = when (kind) {
            9 -> c3_2.a
            12 -> com.facebook.k_2.a().getSharedPreferences(
                "com.facebook.AccessTokenManager.SharedPreferences", 0
            )

            16 -> {
                // Both provider variants receive this bridge, so their lookups land in
                // getSavedItem, getSavedItemAt and performAction below.
                if (Build.VERSION.SDK_INT >= 26) {
                    NodeProviderApi26(this)
                } else {
                    NodeProviderBase(this)
                }
            }

            else -> HashSet<Any?>()
        }
    }

    /**
     * Starts a platform ContentInfo builder; setLinkUri, setExtras, setFlags and build all need
     * this constructor.
     */
    constructor(data: ClipData, source: Int) {
        delegate = ContentInfoApi31.createBuilder(data, source)
    }

    /**
     * The delegate is built from the context with null as the second argument.
     */
    constructor(context: Context) {
        delegate = com.facebook.appevents.k_2(context, null)
    }

    /**
     * Returning null here, and false from performAction, means no virtual node is found and no
     * action is handled for any id.
     */
    fun getSavedItem(virtualViewId: Int): NodeInfo? = null

    fun getSavedItemAt(focus: Int): NodeInfo? = null

    fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean = false

    /**
     * The lock covers only the creation of the read-only view; that view still reflects later
     * changes to the set, and reads made through it happen outside the lock.
     */
    fun snapshot(): Set<Any?> {
        synchronized(delegate as HashSet<Any?>) {
            return Collections.unmodifiableSet(delegate as HashSet<Any?>)
        }
    }

    override fun setLinkUri(uri: Uri?) {
        ContentInfoApi31.setLinkUri(delegate as ContentInfo.Builder, uri)
    }

    /**
     * The error is always logged; it reaches the renderer's listeners only when its event
     * dispatcher has a handler, and it is posted there rather than run on the calling thread.
     */
    fun onAudioSinkError(error: Exception) {
        PlayerLog.error("MediaCodecAudioRenderer", "Audio sink error", error)
        val dispatcher = (delegate as CodecAudioRenderer).eventDispatcher
        val handler = dispatcher.handler
        if (handler != null) {
            handler.post(i(dispatcher, error, 8))
        }
    }

    /** Called once per child period; when the last one is prepared, merges all track groups. */
    fun onPeriodPrepared() {
        // pendingCount counts children still unprepared and is decremented before the test, so
        // with three children the first two calls stop at 2 and 1, and only the third reaches 0
        // and merges.
        val period = delegate as MergedPeriod
        if (--period.pendingCount > 0) {
            return
        }
        // The first pass sizes the array exactly; the second copies groups in child order, so with
        // children holding 2 and 3 groups the array has 5 slots and the second child's group 0
        // lands at index 2.
        var total = 0
        for (child: ChildPeriod in period.periods) {
            child.assertPrepared()
            total += child.trackGroups.length
        }
        val groups = arrayOfNulls<TrackGroupEntry>(total)
        var index = 0
        for (child: ChildPeriod in period.periods) {
            child.assertPrepared()
            val count = child.trackGroups.length
            var groupIndex = 0
            while (groupIndex < count) {
                child.assertPrepared()
                groups[index] = child.trackGroups.get(groupIndex)
                groupIndex++
                index++
            }
        }
        // trackGroups is assigned before onPrepared runs, so the callback can already read the
        // merged list.
        period.trackGroups = TrackGroupList(groups)
        period.callback.onPrepared(period)
    }

    override fun onContinueLoadingRequested(source: ContinuousLoader) {
        // A request from any child is passed on as a request from the merged period as a whole.
        val child = source as ChildPeriod
        val period = delegate as MergedPeriod
        period.callback.onContinueLoadingRequested(period)
    }

    /**
     * The builder stays in delegate after build; each call wraps a newly built platform
     * ContentInfo in the compat wrapper.
     */
    override fun build(): ContentInfoWrapper =
        ContentInfoWrapper(ContentInfoPlatform((delegate as ContentInfo.Builder).build()))

    override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {
        (delegate as CompatDelegate).closeMenu(menu)
    }

    /**
     * Rebuilds the params with s in the fourth constructor slot and every other field copied
     * unchanged, then posts it as message 1 to the callback's handler e, so it is handled on that
     * handler's thread and not inside this call.
     */
    override fun d(s: String?, callbackRef: LoadCallbackRef) {
        val params = delegate as com.appodeal.ads.adapters.iab.mraid.unified.a_2
        val restrictedData = params.a
        val b = params.b
        val c = params.c
        val e = params.e
        val f = params.f
        val g = params.g
        val h = params.h
        val i = params.i
        val j = params.j
        val k = params.k
        val l = params.l
        val updated = com.appodeal.ads.adapters.iab.mraid.unified.a_2(restrictedData, b, c, s, e, f, g, h, i, j, k, l)
        val handler = (callbackRef.callback as com.appodeal.ads.adapters.iab.unified.j_2).e
        handler.sendMessage(handler.obtainMessage(1, updated))
    }

    /**
     * Only the first successful load does any work: its pair is stored in delegate, and later
     * calls return that pair after logging. A null result leaves delegate null, so the next call
     * loads again.
     */
    suspend fun loadAmazonAd(size: DTBAdSize, timeoutMs: Long): Serializable? {
        val loaded = delegate as Pair<*, *>?
        if (loaded != null) {
            logInternal("AmazonAdLoader", "all load calls except the first one are ignored")
            return loaded
        }
        val pair = Builders.withTimeout(
            timeoutMs,
            com.appodeal.ads.adapters.applovin_max.mediation.amazon.d_2(size, null)
        ) as Pair<*, *>?
        delegate = pair
        return pair
    }

    override fun get(): Any {
        // The provided value is passed through FloatMath.checkProvided before it is returned.
        val service = (delegate as Holder).provided as ProvidedService
        FloatMath.checkProvided(service)
        return service
    }

    /**
     * Each call makes a new handle and registers a canceller on the emitter, so cancelling the
     * emitter reaches that handle.
     */
    override fun create(emitter: TaskEmitter): Any {
        val handle = TaskHandle(emitter)
        emitter.setCancellable(HandleCanceller(handle))
        return handle
    }

    override fun perform(view: View): Boolean {
        val pager = view as ViewPager2
        val holder = delegate as Holder
        // Targets the page after the one shown on the clicked pager, and only moves holder's pager
        // when it takes user input. The action reports handled either way.
        val next = pager.getCurrentItem() + 1
        val target = holder.viewPager as ViewPager2
        if (target.isUserInputEnabled) {
            target.setCurrentItem(next, true)
        }
        return true
    }

    /**
     * The bitmap becomes the native ad's icon only when the ad has an icon image object; without
     * one it is dropped, but the queue still advances.
     */
    override fun onBitmapLoaded(task: com.appodeal.ads.i, bitmap: Bitmap) {
        val queue = delegate as ImageQueue
        val target = queue.target as NativeAdObject
        val imageData: ImageDataImpl? = target.iconImage
        if (imageData != null) {
            imageData.setImage(BitmapDrawable(target.getApplicationContext().getResources(), bitmap))
        }
        (queue.tasks as CopyOnWriteArrayList<Any?>).remove(task)
        queue.processNext()
    }

    /**
     * Requires the single-argument constructor with a java.lang.reflect.Type.
     */
    override fun type(): Type = delegate as Type

    suspend fun loadServicesConfig(): Result<f_2> {
        val loader = delegate as c3_2
        // mapCatching turns anything thrown inside the block, such as a null response, a missing
        // "services" object or a parse error, into a failed Result instead of letting it escape.
        return loader.c().mapCatching { response ->
            val json = response as JSONObject?
                ?: throw IllegalArgumentException("Required value was null.")
            val services = json.optJSONObject("services")
                ?: throw IllegalArgumentException("Required value was null.")
            parseServices(services)
        }
    }

    fun onPlaybackProgress(duration: Int, position: Int, percent: Float) {
        val player = delegate as io.bidmachine.iab.vast.activity.e_2
        // player.T keeps recent playback positions; when exactly two are stored and the older one
        // is larger, playback went backwards, so it is logged as a seek and the older position is
        // dropped.
        if (player.T.size == 2 && (player.T.getFirst() as Int) > (player.T.getLast() as Int)) {
            VastLogger.error(player.a, "Playing progressing error: seek")
            player.T.removeFirst()
        }
        // At exactly 19 stored positions the oldest and newest are compared: progress drops the
        // oldest, so the window is back to 19 after the append; no progress increments U, and once
        // U reaches 3 a hang error is raised and the position is not appended.
        if (player.T.size == 19) {
            val first = player.T.getFirst() as Int
            val last = player.T.getLast() as Int
            VastLogger.debug(player.a, "Playing progressing position: last=%d, first=%d)", last, first)
            if (last > first) {
                player.T.removeFirst()
            } else if (++player.U >= 3) {
                player.q(AdEvent2.create("Playing progressing error: video hang detected"))
                return
            }
        }
        try {
            player.T.addLast(position)
            // Percent is reported only when duration is known, position is past the start and
            // listener l exists, and only when it exceeds V, the highest percent reported so far,
            // so repeated or lower values are dropped.
            if (duration != 0 && position > 0 && player.l != null) {
                VastLogger.debug(player.a, "Playing progressing percent: %s", percent)
                if (player.V < percent) {
                    player.V = percent
                    // Example: duration 30500 and position 12300 give seconds 30 and ceil(12.3) =
                    // 13, so l.i gets 13 and 30; position 30400 rounds up to 31 and is capped at
                    // 30.
                    val seconds = duration / 1000
                    val min = Math.min(seconds, Math.ceil((position / 1000.0f).toDouble()).toInt())
                    player.l.i(percent, min, seconds)
                }
            }
        } catch (ignored: Exception) {
        }
    }

    override fun onUnityAdsAdLoaded(placementId: String?) {
        (delegate as UnifiedFullscreenAdCallback).onAdLoaded()
    }

    override fun onUnityAdsFailedToLoad(placementId: String?, error: UnityAds.UnityAdsLoadError?, message: String?) {
        val callback: UnifiedAdCallback = delegate as UnifiedFullscreenAdCallback
        callback.printError(message, error)
        // Unity errors not listed here, and a null error, map to a null code, which is still
        // passed to onAdLoadFailed.
        val errorCode = when (error) {
            UnityAds.UnityAdsLoadError.INVALID_ARGUMENT -> LoadingError.IncorrectAdunit
            UnityAds.UnityAdsLoadError.TIMEOUT -> LoadingError.TimeoutError
            UnityAds.UnityAdsLoadError.INITIALIZE_FAILED -> LoadingError.RequestVerificationFailed
            UnityAds.UnityAdsLoadError.NO_FILL -> LoadingError.NoFill
            UnityAds.UnityAdsLoadError.INTERNAL_ERROR -> LoadingError.InternalError
            else -> null
        }
        callback.onAdLoadFailed(errorCode)
    }

    /**
     * The downloaded file's uri is stored on the icon image when one exists, even when uri is
     * null.
     */
    override fun onFileLoaded(task: com.appodeal.ads.i, uri: Uri?) {
        val queue = delegate as ImageQueue
        val imageData: ImageDataImpl? = (queue.target as NativeAdObject).iconImage
        if (imageData != null) {
            imageData.setLocalUri(uri)
        }
        (queue.tasks as CopyOnWriteArrayList<Any?>).remove(task)
        queue.processNext()
    }

    /**
     * Always reports the submenu as handled, whether or not the window has a callback to notify.
     */
    override fun onOpenSubMenu(menu: MenuModel): Boolean {
        val callback = (delegate as CompatDelegate).window.getCallback()
        if (callback != null) {
            callback.onMenuOpened(108, menu)
        }
        return true
    }

    override fun onLoadFailed(task: com.appodeal.ads.i) {
        val queue = delegate as ImageQueue
        (queue.tasks as CopyOnWriteArrayList<Any?>).remove(task)
        queue.processNext()
    }

    /**
     * Screen size comes from c, max size from e, and current position plus size change from g, so
     * both of those describe the same rect; default position comes from i. All four values are
     * sent in a single script run.
     */
    fun updateScreenState(screenMetrics: z_2) {
        val virtualSize = formatSize(screenMetrics.c as Rect)
        val maxSize: Any = screenMetrics.e
        val formatSize = formatSize(maxSize as Rect)
        val rect = screenMetrics.g as Rect
        val script = "\n                mraidbridge.setScreenSize($virtualSize);\n" +
                "                mraidbridge.setMaxSize($formatSize);\n" +
                "                mraidbridge.setCurrentPosition(${formatBounds(rect)});\n" +
                "                mraidbridge.setDefaultPosition(${formatBounds(screenMetrics.i as Rect)});\n" +
                "                mraidbridge.notifySizeChangeEvent(${formatSize(rect)});\n            "
        // runScript returns at once; the script runs later on the main dispatcher.
        runScript(script)
    }

    override fun setExtras(bundle: Bundle?) {
        ContentInfoApi31.setExtras(delegate as ContentInfo.Builder, bundle)
    }

    override fun setFlags(flags: Int) {
        ContentInfoApi31.setFlags(delegate as ContentInfo.Builder, flags)
    }

    /**
     * Removes every entry whose non-empty status or name appears in disable_networks under this ad
     * type's name; a missing section or an empty list leaves the list untouched.
     */
    fun filterDisabledNetworks(list: ArrayList<JSONObject>, type: AdType) {
        try {
            val jsonConfig = delegate as JSONObject
            val disable_networks = jsonConfig.optJSONObject("disable_networks")
            var rules = disable_networks?.optJSONArray(NumberUtils.nameOf(type))
            if (rules == null) rules = JSONArray()
            if (rules.length() != 0) {
                val disableSet = HashSet<String>(rules.length())
                for (i in 0 until rules.length()) {
                    disableSet.add(rules.getString(i))
                }
                val iterator = list.iterator()
                while (iterator.hasNext()) {
                    val obj = iterator.next()
                    val status = obj.optString("status", null)
                    val name = obj.optString("name", null)
                    val codeRemove = status != null && !status.isEmpty() && disableSet.contains(status)
                    val nameRemove = name != null && !name.isEmpty() && disableSet.contains(name)
                    if (codeRemove || nameRemove) {
                        iterator.remove()
                    }
                }
            }
        } catch (e: Exception) {
            Log.log(e)
        }
    }

    fun isTypeDisabled(type: AdType): Boolean {
        val jsonConfig = delegate as JSONObject
        val disableTypes = jsonConfig.optJSONArray("disable_type")
        if (disableTypes != null) {
            // Matching the quoted name against the array's JSON text means "video" matches
            // ["video"] but not ["rewarded_video"], because the character before video there is an
            // underscore, not a quote.
            val typeString = "\"${NumberUtils.nameOf(type)}\""
            return disableTypes.toString().contains(typeString)
        }
        return false
    }

    fun runScript(script: String) {
        // Launches on a scope bound to the main dispatcher and does not wait for the script to
        // finish.
        Builders.launch(
            Builders.scope(MainDispatcher.dispatcher),
            null,
            null,
            androidx.lifecycle.r_2(this, script, null, 20),
            3,
        )
    }

    fun createStore(): KeyedListStore {
        val `val` = delegate as MultimapKeys
        // Kind 0 gives an unordered hash map sized for about 8 keys; any other kind gives a
        // TreeMap with natural ordering, so its keys iterate sorted.
        val map = when (`val`.kind) {
            0 -> HashMaps.withExpectedSize(8)
            else -> TreeMap(NaturalOrder.INSTANCE)
        }
        // Each call makes a new store with its own list supplier, so stores never share state.
        val obj = ListSupplier()
        val store = KeyedListStore(map)
        store.listSupplier = obj
        return store
    }

    companion object {
        /**
         * Volatile, so a value written by one thread is seen by other threads.
         */
        @Volatile
        @JvmField
        var instance: AdapterBridge? = null

        /**
         * Each service section is optional: a missing section leaves null in its slot of f_2, and
         * missing string keys read as empty strings unless a default is given. f_2 gets the
         * results in the order appsflyer, adjust, facebook, firebase, sentry.
         */
        @JvmStatic
        fun parseServices(object0: JSONObject): f_2 {
            val obj1 = object0.optJSONObject("appsflyer")
            val b_ = if (obj1 != null) {
                com.appodeal.ads.networking.b_2(
                    obj1.optString("dev_key"),
                    obj1.optString("app_id"),
                    obj1.optString("ad_id"),
                    obj1.optJSONArray("conversion_keys").asList(),
                    obj1.optBoolean("event_tracking", false),
                    obj1.optBoolean("ad_revenue_tracking", false),
                    obj1.optBoolean("internal_event_tracking", false),
                    obj1.optString("tracking_mode", "legacy"),
                    obj1.optLong("tmax", 15000L),
                    obj1.optString("mode")
                )
            } else
                null
            val obj2 = object0.optJSONObject("adjust")
            val a_ = if (obj2 != null) {
                com.appodeal.ads.networking.a_2(
                    obj2.optString("app_token"),
                    obj2.optString("environment"),
                    obj2.optJSONObject("events").toMap(),
                    obj2.optBoolean("event_tracking", false),
                    obj2.optBoolean("ad_revenue_tracking", false),
                    obj2.optLong("tmax", 15000L),
                    obj2.optString("mode")
                )
            } else
                null
            val obj3 = object0.optJSONObject("facebook_analytics")
            val c_ = if (obj3 != null) {
                com.appodeal.ads.networking.c_2(
                    obj3.optLong("tmax", 15000L),
                    obj3.optBoolean("event_tracking", false),
                    obj3.optBoolean("ad_revenue_tracking", false)
                )
            } else
                null
            val obj4 = object0.optJSONObject("firebase")
            val d_ = if (obj4 != null) {
                // optLong returns 0 for a missing key, so a missing value and an explicit 0 both
                // become null.
                val optLong = obj4.optLong("expiration_duration")
                com.appodeal.ads.networking.d_2(
                    obj4.optJSONArray("config_keys").asList(),
                    if (optLong != 0L) optLong else null,
                    obj4.optBoolean("event_tracking", false),
                    obj4.optBoolean("ad_revenue_tracking", false),
                    obj4.optBoolean("internal_event_tracking", false),
                    obj4.optString("ad_revenue_key", "custom_ad_impression"),
                    obj4.optLong("tmax", 15000L),
                    obj4.optString("mode")
                )
            } else
                null
            val obj5 = object0.optJSONObject("sentry_analytics")
            val e_ = if (obj5 != null) {
                e_2(
                    obj5.optString("sentry_dsn"),
                    obj5.optString("sentry_environment", "production"),
                    obj5.optBoolean("sentry_collect_threads", false),
                    obj5.optBoolean("sentry_event_tracking", false),
                    obj5.optBoolean("attach_view_hierarchy", false),
                    obj5.optString("breadcrumbs", "off"),
                    obj5.optInt("max_breadcrumbs", 100),
                    obj5.optBoolean("internal_event_tracking", false),
                    obj5.optLong("tmax", 15000L)
                )
            } else
                null
            return f_2(b_, a_, c_, d_, e_)
        }

        /** Requests a bid token and maps transport, status and parsing failures to error results. */
        @JvmStatic
        @OptIn(ExperimentalStdlibApi::class)
        suspend fun requestBidToken(bridge: AdapterBridge, url: String): Any {
            val response: Response
            try {
                val client = bridge.delegate as WebClient
                val builder = RequestBuilder()
                // Builds a POST of the serialized request proto with fixed headers and a 2800
                // timeout value, then executes it on the delegate's client.
                RequestSetup.url(builder, url)
                RequestSetup.headers(builder, com.moloco.sdk.internal.services.bidtoken.f_2(1))
                ContentTypes.setContentType(builder, MimeType.requestBodyType)
                val body = buildBidTokenRequest()
                builder.body = body
                val bodyType = typeOf<ByteArray>()
                builder.setBodyType(h1_2.Q(bodyType.javaType, ByteArray::class, bodyType))
                RequestTimeouts.install(builder, com.moloco.sdk.acm.http.i(2800L, 1))
                builder.setMethod(RequestMethod.POST)
                response = PreparedRequest(builder, client).execute() as Response
            } catch (e: RequestTimeoutError) {
                MolocoLogger.error("BidTokenApi", "Request timeout exception", e)
                return c0_2(q_2("bidtoken request failed due to timeout", -101))
            } catch (e: UnknownHostException) {
                MolocoLogger.error("BidTokenApi", "Unknown Host Request exception", e)
                return c0_2(q_2("bidtoken request failed due to not being able to connect to host", -102))
            } catch (e: Exception) {
                MolocoLogger.error("BidTokenApi", "Bid Token API Request exception", e)
                return c0_2(q_2("bidtoken request failed due to unknown exception", -100))
            }
            // Only an exact OK status goes on to parsing; any other status fails, carrying its own
            // HTTP code.
            if (response.status() != StatusCode.OK) {
                return c0_2(q_2("bidtoken request failed", response.status().value))
            }
            try {
                val responseType = typeOf<ByteArray>()
                val bytes = response.call()
                    .readBody(h1_2.Q(responseType.javaType, ByteArray::class, responseType)) as ByteArray
                val bidResponse = BidToken.BidTokenResponseV3.parseFrom(bytes)
                val bidToken = bidResponse.bidToken
                val pk = bidResponse.pk
                // When the response has no client token configs, the shared default config g_2.a
                // is used instead.
                val config = if (bidResponse.hasClientTokenConfigs()) {
                    h_2(bidResponse.clientTokenConfigs.enableDbt)
                } else {
                    com.moloco.sdk.internal.services.bidtoken.g_2.a
                }
                return d0_2(n_2(bidToken, pk, config))
            } catch (e: InvalidProtocolBufferException) {
                return c0_2(q_2("Bidtoken parsing failed. Reason: $e", StatusCode.parseFailure.value))
            }
        }

        /**
         * Example: a rect from (10,20) to (330,500) gives "320,480".
         */
        @JvmStatic
        fun formatSize(rect: Rect): String = "${rect.width()},${rect.height()}"

        /**
         * The same rect gives "10,20,320,480": the origin followed by width and height, not the
         * right and bottom edges.
         */
        @JvmStatic
        fun formatBounds(rect: Rect): String = "${rect.left},${rect.top},${rect.width()},${rect.height()}"

        /**
         * Applies eCPM values to entries whose status or name is in [set]; capped entries are removed,
         * and uncapped entries sharing their status or name with another entry are left untouched.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun applyCapsAndEcpm(list: ArrayList<JSONObject>, set: HashSet<String>, object0: JSONObject) {
            // The key of an entry is its name when that is non-empty, else its status; entries
            // whose key is not in set are skipped.
            if (set.isEmpty()) return
            val iterator = list.iterator()
            outer@ while (iterator.hasNext()) {
                val object1 = iterator.next()
                var s = object1.optString("status", null)
                val name = object1.optString("name", null)
                if (name != null && !name.isEmpty()) s = name
                if (s == null || s.isEmpty() || !set.contains(s)) continue
                // cap true removes the entry; cap false writes its eCPM. getDouble throws when
                // object0 lacks the key, which stops the loop and leaves earlier changes in place.
                if (object1.has("cap")) {
                    if (object1.getBoolean("cap")) {
                        iterator.remove()
                        continue
                    }
                    object1.put("ecpm", object0.getDouble(s))
                    continue
                }
                // With no cap field, every other entry is scanned; entries with the same id,
                // including two that both lack an id and so read as empty, are not compared. If
                // any other entry shares the key, this one is skipped, so A named x and B with
                // status x both get no eCPM.
                val adId = object1.optString("id")
                var status = object1.optString("status")
                val ownName = object1.optString("name", null)
                if (ownName != null && !ownName.isEmpty()) status = ownName
                for (object2 in list) {
                    val id2 = object2.optString("id")
                    if (id2 != null && id2 == adId) continue
                    var status2 = object2.optString("status")
                    val otherName = object2.optString("name", null)
                    if (otherName != null && !otherName.isEmpty()) status2 = otherName
                    if (status2 != null && status2 == status) continue@outer
                }
                object1.put("ecpm", object0.getDouble(s))
            }
        }

        @JvmStatic
        fun buildBidTokenRequest(): ByteArray {
            // No fields are set, so the request carries only the message's default encoding.
            val bytes = BidToken.BidTokenRequestV3.newBuilder().build().toByteArray()
            return bytes
        }
    }
}
