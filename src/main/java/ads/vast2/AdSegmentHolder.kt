/*
 * Holds one untyped record that serves several unrelated jobs: the fields payload, state,
 * listeners and data mean something different for each constructor and group of methods.
 * resolveVast walks a parsed VAST document, fetching and recursively resolving wrapper tags while
 * a stack kept in data gathers tracking, error and verification data along the chain, and it
 * returns the first inline ad that has a usable media file. Other groups reference-count a shared
 * playback HandlerThread, forward alpha, blend mode, color, filter and style to a Paint held in
 * payload, and test a segment rule built from JSON against a device value. The Context constructor
 * and the companion form a singleton that stores a network type and tells weakly held listeners
 * when it changes; each method depends on its constructor having filled the fields it casts.
 */
package ads.vast2

import android.content.Context
import android.content.IntentFilter
import android.graphics.Paint
import android.graphics.PorterDuffXfermode
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Process.THREAD_PRIORITY_AUDIO
import android.text.TextUtils
import android.util.Pair
import android.view.View
import androidx.work.s_2
import channel.OverflowStrategy
import checks.StateChecks
import com.appodeal.ads.segments.a_2
import com.appodeal.ads.segments.e_2
import com.appodeal.ads.segments.h_2
import com.appodeal.ads.utils.Log
import com.appodeal.ads.utils.Version
import com.appodeal.ads.utils.g_2
import com.facebook.internal.d_2
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import comparison.SegmentComparisons
import graphics.BlendModeSetter
import graphics.ColorFilterWrapper
import graphics.GraphicsConversions
import io.bidmachine.iab.vast.processor.VastAd
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.net.URL
import java.net.URLConnection
import java.net.UnknownHostException
import java.util.Collections
import java.util.EnumMap
import java.util.Locale
import java.util.Stack
import java.util.concurrent.CopyOnWriteArrayList
import javax.net.ssl.SSLException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import org.apache.http.conn.ConnectTimeoutException
import org.json.JSONException
import org.json.JSONObject
import sorting.MediaComparator
import support.NetworkTypeListener
import support.ViewTask
import vast.TrackingEvent
import vast.VastError
import vast.VastLog
import vast.VastUrlTracker
import vastconfig.MediaPicker
import vastconfig.WrapperOptions
import vastmodel.AdElement
import vastmodel.AttributedElement
import vastmodel.CompanionAds
import vastmodel.CompanionCreative
import vastmodel.Creative
import vastmodel.Extension
import vastmodel.GenericExtension
import vastmodel.InLineAd
import vastmodel.LinearCreative
import vastmodel.MediaFile
import vastmodel.VastAdEntry
import vastmodel.VastDocument
import vastmodel.VerificationExtension
import vastmodel.WrapperAd
import vastparser.VastParser
import views.ViewCallback

/**
 * One instance only makes sense for the method group matching the constructor that built it,
 * because every method casts the shared fields to the types that group expects and fails with
 * ClassCastException or NullPointerException otherwise.
 */
class AdSegmentHolder {

    /**
     * Resolves a VAST document into a result holding a VastAd, recursing into wrappers. It returns
     * as soon as an inline or wrapper entry yields an ad in field c, so later entries are not
     * examined. Failures are tracked through VastUrlTracker and reported against parentElement,
     * which is null only for the top-level call. The stack in data must already exist and is
     * shared by every nested call, so pushes and pops here must stay balanced for the callers up
     * the chain.
     */
    @Suppress("UNCHECKED_CAST")
    fun resolveVast(
        parentElement: AdElement?,
        document: VastDocument,
        options: WrapperOptions
    ): s_2 {

        // Entries may be null and are skipped; an empty list falls straight through to the NO_ADS
        // handling after the loop.
        val creativesList = document.ads as ArrayList<VastAdEntry?>
        // The stack holds the wrapper chain leading to the current entry, outermost at the bottom,
        // and is read to merge tracking data from every level.
        val stack = data as Stack<AdElement?>

        // Collects errors for the parent element; it is returned only when no entry produced an
        // ad.
        val vastDataList = s_2(4, false)
        val noAds = VastError.NO_ADS

        creativesList.forEachIndexed { index, creative ->

            val creativeType = creative?.adElement ?: return@forEachIndexed

            val fallbackError = VastError.FALLBACK_ERROR
            val invalidResponse = VastError.INVALID_RESPONSE

            // Inline ads are resolved locally; wrappers are followed only when the current options
            // allow it, and any other entry type only triggers the stack cleanup below.
            if (creativeType is InLineAd) {

                val linearCreative = creativeType

                // Pushed so that the merging loops below see the inline ad together with every
                // wrapper above it.
                stack.push(linearCreative)

                val linearVastData = s_2(4, false)

                // Best matching (linear creative, media file) pair, or null when there is nothing to pick from
                var mediaFiles: Pair<*, *>? = null

                // Every media file of every linear creative becomes a candidate; companion and
                // other creative types add nothing here.
                val creatives = linearCreative.creatives
                if (creatives != null) {
                    val candidates = ArrayList<Pair<LinearCreative, MediaFile>>()
                    for (item in creatives as ArrayList<Creative?>) {
                        if (item == null) {
                            continue
                        }
                        val content = item.content
                        if (content is LinearCreative) {
                            val files = content.mediaFiles
                            if (files != null && !files.isEmpty()) {
                                for (file in files as ArrayList<MediaFile>) {
                                    candidates.add(Pair(content, file))
                                }
                            }
                        }
                    }
                    // If there are no candidates, mediaFiles stays null, and that later yields
                    // INVALID_RESPONSE rather than NO_SUPPORTED_MEDIA.
                    if (!candidates.isEmpty()) {
                        val mediaPicker = listeners as MediaPicker
                        // Sorting first decides the priority order, so the scan below takes the
                        // first acceptable file by that order.
                        Collections.sort(candidates, MediaComparator(mediaPicker, 3))
                        VastLog.debug("DefaultMediaPicker", "getBestMatch")

                        val iterator = candidates.iterator()
                        var bestPairMediaFiles: Pair<LinearCreative, MediaFile>? = null
                        var selectedPair: Pair<LinearCreative, MediaFile>? = null
                        // Walks the sorted candidates and stops at the first one whose type is a
                        // supported video container and whose orientation matches the picker's
                        // landscape setting. The first supported file with the wrong orientation
                        // is kept as a fallback. Example: with a portrait mp4 followed by a
                        // landscape webm and landscape wanted, the scan ends on the webm; if only
                        // the portrait mp4 existed, it would be the fallback.
                        while (true) {
                            if (!iterator.hasNext()) {
                                // Reached only when no candidate matched the orientation, so the
                                // result is the fallback, which may be null.
                                selectedPair = bestPairMediaFiles
                                break
                            }
                            val candidate = iterator.next()
                            selectedPair = candidate
                            val type = candidate.second.getAttribute("type")
                            // The type must start with video/ and name one of the listed
                            // containers; the inline (?i) makes only that container part
                            // case-insensitive.
                            if (type != null && type.matches("video/.*(?i)(mp4|3gpp|mp2t|webm|matroska)".toRegex())) {
                                val mediaFile: AttributedElement = candidate.second
                                // Equal width and height count as portrait, because only a
                                // strictly greater width is treated as landscape.
                                val isLandscapeRatio = mediaFile.getIntAttribute("width") > mediaFile.getIntAttribute("height")
                                if (isLandscapeRatio == mediaPicker.landscape) {
                                    break
                                }
                                if (bestPairMediaFiles == null) {
                                    bestPairMediaFiles = candidate
                                }
                            }
                        }
                        // A null selection becomes a pair of two nulls so the branch below can
                        // tell "no supported media" apart from "no candidates at all".
                        mediaFiles = selectedPair ?: Pair<Any?, Any?>(null, null)
                    }
                }

                when {
                    mediaFiles == null -> {
                        linearVastData.a(linearCreative, invalidResponse)
                    }

                    mediaFiles.first == null && mediaFiles.second == null -> {
                        linearVastData.a(linearCreative, VastError.NO_SUPPORTED_MEDIA)
                    }

                    else -> {

                        // The lists below merge data from every element on the stack, outermost
                        // wrapper first, because Stack iterates from bottom to top.
                        val allExtensions = ArrayList<Any?>()
                        val allNotTrackingExtensions = ArrayList<Any?>()
                        val allViewableImpressions = ArrayList<Any?>()
                        // Tracking URLs are grouped by event type, and URLs for the same event
                        // from different levels are appended to one list.
                        val impressionIds = EnumMap<TrackingEvent, MutableList<Any?>>(TrackingEvent::class.java)
                        val allErrors = ArrayList<GenericExtension>()

                        // Only the first VerificationExtension found on the chain is kept; later
                        // ones are ignored.
                        var allAdVerifications: VerificationExtension? = null

                        if (!stack.empty()) {
                            for (item in stack) {
                                if (item != null) {
                                    item.impressionUrls?.let {
                                        allExtensions.addAll(it)
                                    }
                                    item.creatives?.let {
                                        for (itemCreative in it as ArrayList<Creative?>) {
                                            if (itemCreative == null) {
                                                continue
                                            }
                                            when (val themeCreative = itemCreative.content) {
                                                is LinearCreative -> {
                                                    val videoClicks = themeCreative.videoClicks
                                                    if (videoClicks != null) {
                                                        videoClicks.clickTrackingUrls?.let { clicks ->
                                                            allNotTrackingExtensions.addAll(clicks)
                                                        }
                                                    }

                                                    val events = themeCreative.trackingEvents
                                                    if (events != null && !events.isEmpty()) {
                                                        for (entry in events.entries) {
                                                            val type = entry.key as TrackingEvent
                                                            var eventUrls = impressionIds[type]
                                                            if (eventUrls == null) {
                                                                eventUrls = ArrayList()
                                                                impressionIds[type] = eventUrls
                                                            }
                                                            eventUrls.addAll(entry.value as Collection<Any?>)
                                                        }
                                                    }
                                                }

                                                is CompanionAds -> {
                                                    for (companionCreative in themeCreative.companions as ArrayList<CompanionCreative>) {
                                                        // Only companions with no static, iframe or HTML
                                                        // resource give their creativeView trackings to the
                                                        // merged list.
                                                        if (companionCreative.staticResource == null && companionCreative.iframeResource == null && companionCreative.htmlResource == null) {
                                                            companionCreative.creativeViewTrackings?.let { trackings ->
                                                                allViewableImpressions.addAll(trackings)
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    item.extensions?.let {
                                        for (creativeExtension in it as ArrayList<Extension>) {
                                            if (creativeExtension is VerificationExtension) {
                                                if (allAdVerifications == null) {
                                                    allAdVerifications = creativeExtension
                                                }
                                                continue
                                            }
                                            if (creativeExtension is GenericExtension) {
                                                allErrors.add(creativeExtension)
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Safe to cast because the branches above ruled out both the null pair and
                        // the all-null pair.
                        val vastAd = VastAd(mediaFiles.first as LinearCreative, mediaFiles.second as MediaFile)
                        vastAd.e = allExtensions

                        // Error URLs are gathered from every level of the chain so that an error
                        // on the final ad can be reported to all wrappers.
                        val wrapperAllExtensions = ArrayList<Any?>()

                        if (!stack.empty()) {
                            for (ad in stack) {
                                if (ad != null) {
                                    ad.errorUrls?.let {
                                        wrapperAllExtensions.addAll(it)
                                    }
                                }
                            }
                        }
                        vastAd.f = wrapperAllExtensions

                        vastAd.g = allNotTrackingExtensions
                        vastAd.h = allViewableImpressions
                        vastAd.i = impressionIds

                        // Companions, unlike the tracking lists, come only from the inline ad
                        // itself and not from its wrappers.
                        val allCompanionAds = ArrayList<Any?>()
                        linearCreative.creatives?.let {
                            for (itemCreative in it as ArrayList<Creative?>) {
                                if (itemCreative == null) {
                                    continue
                                }
                                val content = itemCreative.content
                                if (content is CompanionAds) {
                                    allCompanionAds.addAll(content.companions)
                                }
                            }
                        }
                        vastAd.d = allCompanionAds
                        vastAd.j = allAdVerifications
                        vastAd.k = allErrors

                        linearVastData.c = vastAd
                    }
                }

                // A VastAd in field c means success, and it is returned at once without popping
                // the stack.
                if ((linearVastData.c as VastAd?) != null) {
                    return linearVastData
                }

                val linearVastDataErrorList = linearVastData.b as ArrayList<*>
                // On failure, the URLs collected in the result's b field are fired before the
                // error is passed upward.
                VastUrlTracker.track(linearVastDataErrorList, null)
                // Nested levels report to the wrapper that led here, but only while the result's a
                // flag is set; the top level keeps the code in d for the caller instead.
                if (parentElement != null) {
                    if (linearVastData.a) {
                        val errorCode = linearVastData.d as VastError?
                        vastDataList.a(parentElement, errorCode ?: fallbackError)
                    }
                } else {
                    vastDataList.d = linearVastData.d as VastError?
                }
            } else if (creativeType is WrapperAd && options.followAdditionalWrappers) {

                val wrapperElement = creativeType

                // var, because a successful nested resolution replaces this result object
                // entirely.
                var wrapperVastData = s_2(4, false)

                // state counts the wrapper depth while resolving
                if (state >= 5) {
                    VastLog.warning("VastProcessor", "VAST wrapping exceeded max limit of %d", 5)
                    wrapperVastData.a(wrapperElement, VastError.WRAPPER_LIMIT_REACHED)
                } else {
                    // The depth is raised before the request so that nested calls see the new
                    // level.
                    state++
                    stack.push(wrapperElement)

                    val wrapperFailed = VastError.WRAPPER_FAILED
                    // A missing or empty ad tag URI fails the wrapper without any network access.
                    if (!TextUtils.isEmpty(wrapperElement.adTagUri)) {
                        val followAdditionalWrappers =
                            wrapperElement.getBooleanAttribute("followAdditionalWrappers")
                        val allowMultipleAds = wrapperElement.getBooleanAttribute("allowMultipleAds")
                        val fallbackOnNoAd = wrapperElement.getBooleanAttribute("fallbackOnNoAd")

                        // The nested call uses the wrapper's own attributes rather than the
                        // options passed in.
                        val newFlowRequestOptions = WrapperOptions(
                            followAdditionalWrappers,
                            allowMultipleAds,
                            fallbackOnNoAd
                        )
                        var wrapperInputStream: InputStream? = null
                        try {
                            val wrapperCon = FirebasePerfUrlConnection.instrument(
                                URL(wrapperElement.adTagUri).openConnection()
                            ) as URLConnection

                            // Only 200 is parsed. 204 means no ad, and any other code is a wrapper
                            // failure; the connection is disconnected in both non-200 cases.
                            val responseCode = (wrapperCon as HttpURLConnection).responseCode
                            if (responseCode != 200) {
                                wrapperCon.disconnect()
                                if (responseCode != 204) {
                                    wrapperVastData.a(wrapperElement, wrapperFailed)
                                } else {
                                    VastLog.warning(
                                        "VastProcessor",
                                        "Wrapper response code: 204"
                                    )
                                    wrapperVastData.a(wrapperElement, noAds)
                                }
                            } else {
                                wrapperInputStream = wrapperCon.inputStream
                                val wrapperVast = VastParser.parse(wrapperInputStream)

                                // A document that fails to parse, one with no ads, and one with
                                // several ads when multiple ads are not allowed each map to their
                                // own error code.
                                if (wrapperVast == null) {
                                    VastLog.warning("VastProcessor", "Invalid Vast")
                                    wrapperVastData.a(wrapperElement, invalidResponse)
                                } else if ((wrapperVast.ads as ArrayList<*>).isEmpty()) {
                                    VastLog.warning(
                                        "VastProcessor",
                                        "Vast has no ad"
                                    )
                                    wrapperVastData.a(wrapperElement, noAds)
                                } else if ((wrapperVast.ads as ArrayList<*>).size > 1 && !allowMultipleAds) {
                                    wrapperVastData.a(
                                        wrapperElement,
                                        VastError.MULTIPLE_ADS_NOT_ALLOWED
                                    )
                                } else {
                                    // Recurses with this wrapper as parent, so nested failures are
                                    // recorded against it.
                                    val nestedVastData = resolveVast(
                                        wrapperElement,
                                        wrapperVast,
                                        newFlowRequestOptions
                                    )
                                    // Clearing the flag makes the failure handling below report
                                    // NO_ADS to this level's parent rather than the nested error
                                    // code.
                                    nestedVastData.a = false
                                    wrapperVastData = nestedVastData
                                }
                            }
                        } catch (e: MalformedURLException) {
                            // Connection, timeout, DNS, TLS and other I/O failures all map to
                            // WRAPPER_FAILED; only exceptions outside IOException give
                            // UNDEFINED_ERROR.
                            VastLog.logger.error("VastProcessor", e)
                            wrapperVastData.a(wrapperElement, wrapperFailed)
                        } catch (e: ConnectTimeoutException) {
                            VastLog.logger.error("VastProcessor", e)
                            wrapperVastData.a(wrapperElement, wrapperFailed)
                        } catch (e: SocketTimeoutException) {
                            VastLog.logger.error("VastProcessor", e)
                            wrapperVastData.a(wrapperElement, wrapperFailed)
                        } catch (e: UnknownHostException) {
                            VastLog.logger.error("VastProcessor", e)
                            wrapperVastData.a(wrapperElement, wrapperFailed)
                        } catch (e: SSLException) {
                            VastLog.logger.error("VastProcessor", e)
                            wrapperVastData.a(wrapperElement, wrapperFailed)
                        } catch (e: IOException) {
                            VastLog.logger.error("VastProcessor", e)
                            wrapperVastData.a(wrapperElement, wrapperFailed)
                        } catch (e: Exception) {
                            VastLog.logger.error("VastProcessor", e)
                            wrapperVastData.a(wrapperElement, VastError.UNDEFINED_ERROR)
                        } finally {
                            // The stream is closed whether parsing succeeded or threw, and an
                            // error while closing is only logged.
                            if (wrapperInputStream != null) {
                                try {
                                    wrapperInputStream.close()
                                } catch (e: Exception) {
                                    VastLog.logger.error("VastProcessor", e)
                                }
                            }
                        }
                    } else {
                        VastLog.warning("VastProcessor", "VASTAdTagURI is null or empty")
                        wrapperVastData.a(wrapperElement, wrapperFailed)
                    }
                }

                // An ad found deeper in the chain is returned straight up through every level.
                if ((wrapperVastData.c as VastAd?) != null) {
                    return wrapperVastData
                }

                val wrapperVastDataErrorList = wrapperVastData.b as ArrayList<*>
                VastUrlTracker.track(wrapperVastDataErrorList, null)
                // A failed wrapper reports its error code only when its a flag is still set; a
                // failed nested chain reports NO_ADS, and the top level always stores NO_ADS.
                if (parentElement != null) {
                    if (wrapperVastData.a) {
                        var errorCode = wrapperVastData.d as VastError?
                        if (errorCode == null) {
                            errorCode = fallbackError
                        }
                        vastDataList.a(parentElement, errorCode)
                    } else {
                        vastDataList.a(parentElement, noAds)
                    }
                } else {
                    vastDataList.d = noAds
                }

                // Without allowMultipleAds, a failed first wrapper ends resolution and the
                // remaining entries are never tried.
                if (index == 0 && !options.allowMultipleAds) {
                    return vastDataList
                }
            }

            // Removes this entry and anything pushed above it. Stack.search is 1-based from the
            // top, so with [wrapper, inline] it returns 1 for the inline ad and one pop removes
            // it. When the entry is not on the stack, search returns -1 and nothing is popped.
            if (!stack.empty()) {
                val elementIndex = stack.search(creativeType)

                var count = 0
                while (count < elementIndex) {
                    stack.pop()
                    count++
                }
            }
        }

        // A nested call that produced no ad and recorded no code still reports NO_ADS to its
        // parent.
        if ((vastDataList.d as VastError?) == null && parentElement != null) {
            vastDataList.a(parentElement, noAds)
        }
        return vastDataList
    }

    /**
     * Reads the stored network type under the lock in data, which the Context constructor creates.
     */
    fun getNetworkType(): Int {
        synchronized(data!!) {
            return state
        }
    }

    /**
     * Maps the stored state to a flag value: 3 gives 512, 2 gives 2048, and every other value
     * gives 0.
     */
    fun getFlagsForMode(): Int {
        return when (state) {
            3 -> 512
            2 -> 2048
            else -> 0
        }
    }

    /**
     * Returns a shared playback Looper and counts one more user in state. The HandlerThread is
     * created at audio priority only when no looper is cached, and the check requires the count to
     * be zero with no thread left over at that point. Each call must be matched by one
     * releasePlaybackLooper.
     */
    fun acquirePlaybackLooper(): Looper {
        synchronized(data!!) {
            if ((payload as Looper?) == null) {
                StateChecks.checkState(state == 0 && (listeners as HandlerThread?) == null)
                val thread = HandlerThread("ExoPlayer:Playback", THREAD_PRIORITY_AUDIO)
                listeners = thread
                thread.start()
                payload = (listeners as HandlerThread).looper
            }
            ++state
            return payload as Looper
        }
    }

    /**
     * Drops one user. Calling it with the count already at zero fails the state check.
     */
    fun releasePlaybackLooper() {
        synchronized(data!!) {
            StateChecks.checkState(state > 0)
            --state
            // The last release quits the thread and clears both references, so the next acquire
            // starts a fresh thread.
            if (state == 0) {
                val handlerThread = listeners as HandlerThread?
                if (handlerThread != null) {
                    handlerThread.quit()
                    listeners = null
                    payload = null
                }
            }
        }
    }

    /**
     * Scales alpha from 0..1 to 0..255 with round-half-even. For example, 0.5 becomes 127.5, which
     * rint rounds to 128. The Paint must be held in payload.
     */
    fun setAlpha(alpha: Float) {
        val alphaI = Math.rint((alpha * 255.0f).toDouble()).toFloat()
        val alphaVal = alphaI.toInt()
        (payload as Paint).alpha = alphaVal
    }

    /**
     * Stores the mode in state, then applies it natively from API 29 and through a PorterDuff
     * xfermode on older releases.
     */
    fun setNativeBlendMode(blendMode: Int) {
        state = blendMode
        val asPaint = payload as Paint
        if (Build.VERSION.SDK_INT >= 29) {
            BlendModeSetter.instance.setBlendMode(asPaint, blendMode)
        } else {
            asPaint.xfermode = PorterDuffXfermode(GraphicsConversions.toPorterDuffMode(blendMode))
        }
    }

    fun setNativeColor(argb: Long) {
        // Converts the long color to the packed int ARGB that Paint accepts.
        val nativeColor = GraphicsConversions.toArgb(argb)
        val asPaint = payload as Paint
        asPaint.color = nativeColor
    }

    /**
     * Keeps the wrapper in data and applies its native filter; passing null clears any filter set
     * on the Paint.
     */
    fun setColorFilter(colorFilter: ColorFilterWrapper?) {
        data = colorFilter
        val nativeFilter = colorFilter?.nativeFilter
        val asPaint = payload as Paint
        asPaint.colorFilter = nativeFilter
    }

    /**
     * Only 1 selects stroke; every other value selects fill.
     */
    fun setNativeStyle(style: Int) {
        val nativeStyle =
            if (style == 1) {
                Paint.Style.STROKE
            } else {
                // Default case
                Paint.Style.FILL
            }

        val asPaint = payload as Paint
        asPaint.style = nativeStyle
    }

    constructor()

    /**
     * Type 5 puts a ViewCallback in data, and any other type puts a ViewTask in listeners; the
     * views always go to payload.
     */
    constructor(type: Int, views: Array<View>?) {
        when (type) {
            5 -> {
                data = ViewCallback(this, 4)
                payload = views
            }

            else -> {
                listeners = ViewTask(this, 6)
                payload = views
            }
        }
    }

    // Segment name, paint, looper, views, URL tracker or flow, depending on the constructor used.
    @JvmField
    var payload: Any? = null

    constructor(type: Int, name: String?, state: Int, items: ArrayList<*>?, bytes: ByteArray?) {
        this.payload = name
        this.state = state
        // A null list becomes the shared empty list, otherwise a read-only view that still
        // reflects later changes to the caller's list.
        this.listeners = if (items == null) Collections.EMPTY_LIST else Collections.unmodifiableList(items)
        this.data = bytes
    }

    constructor(state: Int, context: CoroutineContext?, flow: Flow<*>?, overflow: OverflowStrategy?) {
        this.payload = flow
        this.state = state
        this.listeners = overflow
        this.data = context
    }

    /**
     * Segment value type, network type, blend mode, wrapper depth or looper reference count.
     *
     * <p>As network type or looper reference count, access is synchronized on [data].
     */
    @JvmField
    var state: Int = 0

    // Segment operator, listener list, handler thread, media picker or other helper object.
    @JvmField
    var listeners: Any? = null

    // Segment value, lock object, wrapper stack, color filter or coroutine context.
    @JvmField
    var data: Any? = null

    /**
     * Builds a segment rule from JSON: name into payload, operator into listeners, a value-type
     * code into state and the parsed value into data. Missing name, op or value keys throw
     * JSONException.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject) {
        payload = json.getString("name")
        // The operator is the first entry of a_2.values() whose a equals the op string, or null
        // when none matches, which later makes matchesSegment return false.
        val values = a_2.values()
        val op: a_2?
        op = json.getString("op").let { searchedOp ->
            values
            .find { it.a == searchedOp }
        }
        listeners = op
        // Known names fix the value type; any other name gets 10, meaning the type is settled
        // later from the device value.
        state = when (payload as String) {
            "sdk_version" -> 2

            "device_type" -> 3

            "app", "country", "connection_type" -> 4

            "session_count", "average_session_length", "part_of_audience" -> 5

            "inapp_amount" -> 7

            "bought_inapps" -> 8

            "session_time" -> 9

            "app_version", "os_version" -> 1

            else -> 10
        }
        // Converts the value to the form each type code is compared with; types 3, 9 and 10 keep
        // the raw JSON value.
        val validationValue: Any? = when (state) {
            1 -> Version(json.getString("value"))
            2 -> g_2(json.getString("value"))
            3, 9, 10 -> json.get("value")
            4 -> {
                // optJSONArray returns null when the value is not an array, so the !! throws
                // NullPointerException for a scalar value.
                val array = json.optJSONArray("value")!!
                Array(array.length()) { array.getString(it) }
            }

            5 -> json.getInt("value")
            6 -> {
                val array = json.optJSONArray("value")!!
                Array(array.length()) { array.getString(it).toInt() }
            }

            // Types 7 and 8 parse the value from its string form, so a JSON number or boolean is
            // read through getString.
            7 -> java.lang.Float.valueOf(json.getString("value"))
            8 -> java.lang.Boolean.valueOf(json.getString("value"))
            else -> null
        }
        data = validationValue
    }

    /**
     * Singleton setup for network type tracking: a main-looper handler, a copy-on-write list of
     * weak listener references, a lock object and network type 0, followed by registering a
     * receiver for connectivity broadcasts.
     */
    constructor(context: Context) {
        payload = Handler(Looper.getMainLooper())
        listeners = CopyOnWriteArrayList<Any?>()
        data = Any()
        state = 0
        val filter = IntentFilter()
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        context.registerReceiver(d_2(this, 3), filter)
    }

    /**
     * Returns true when this rule accepts the device's current value for the segment name. The
     * device value comes from the provider registered under the name, falling back to a default
     * entry, and any Throwable counts as no value. With no value, an unknown operator or a type
     * still unresolved, the result is false.
     */
    fun matchesSegment(context: Context): Boolean {

        // The device-info object is created lazily and shared through h_2.c.
        if (h_2.c == null) {
            h_2.c = h_2()
        }
        val deviceInfo = h_2.c
        val segmentName = payload as String?
        var deviceValue: Any? = null
        if (segmentName != null) {
            try {
                val provider = h_2.g.get(segmentName) as e_2?
                deviceValue = provider?.a(context, deviceInfo)
                if (deviceValue == null) {
                    val defaults = h_2.d
                    if (defaults.containsKey(segmentName)) {
                        deviceValue = defaults.get(segmentName)
                    }
                }
            } catch (e: Throwable) {
                Log.log(e)
                deviceValue = null
            }
        }
        if (deviceValue == null) {
            return false
        }

        // The value type is taken from the device value when the segment name did not fix it
        if (state == 10) {
            // Fixes the type for good, so later calls skip this step. For example, a rule value of
            // "3" with a device value of Int 7 sets state to 5 and turns data into the Int 3.
            state = when (deviceValue) {
                is Int -> {
                    5
                }

                is Float -> {
                    7
                }

                is Boolean -> {
                    8
                }

                is String -> {
                    3
                }

                else -> {
                    10
                }
            }
            // Conversion to the new type sets data to null when its current form is unsupported,
            // such as a Boolean for type 5.
            if (state == 5) {
                val d = data
                data = if (d is String) d.toInt() else if (d is Int) d else null
            } else if (state == 7) {
                val d = data
                data = if (d is String) d.toFloat() else if (d is Int) d.toFloat() else if (d is Double) d.toFloat() else if (d is Float) d else null
            } else if (state == 8) {
                val d = data
                data = if (d is String) java.lang.Boolean.valueOf(d) else if (d is Boolean) d else null
            }
        }
        if (state == 10) {
            return false
        }

        val rule = listeners as a_2? ?: return false

        // Dispatches on the operator code: 1 and 6 are strict comparisons, 2 and 5 combine
        // equality with a comparison, 3 and 4 test equality and inequality, 7 tests membership and
        // any other code tests divisibility.
        when (rule.b.a) {
            1 -> return SegmentComparisons.isGreaterThan(this, deviceValue)
            // Codes 2 and 5 do not return on a miss; they fall through to the final return false.
            2 -> if (SegmentComparisons.isTheSameAs(this, deviceValue) || SegmentComparisons.isGreaterThan(this, deviceValue)) {
                return true
            }
            3 -> return SegmentComparisons.isTheSameAs(this, deviceValue)
            4 -> return !SegmentComparisons.isTheSameAs(this, deviceValue)
            5 -> if (SegmentComparisons.isTheSameAs(this, deviceValue) || SegmentComparisons.isLessThan(this, deviceValue)) {
                return true
            }
            6 -> return SegmentComparisons.isLessThan(this, deviceValue)
            // Membership depends on the value type; types with no case here never match.
            7 -> when (state) {
                // Case-insensitive substring test using the default locale: device "Premium-Gold"
                // matches rule value "gold".
                3 -> return (deviceValue as String).lowercase(Locale.getDefault()).contains(
                    (data as String).lowercase(Locale.getDefault())
                )

                // Exact, case-sensitive match against any listed string.
                4 -> {
                    val segmentValues = data as Array<String>
                    val value = deviceValue as String
                    for (segmentValue in segmentValues) {
                        if (value == segmentValue) {
                            return true
                        }
                    }
                    return false
                }

                6 -> {
                    val segmentValues = data as Array<Int>
                    val value = deviceValue as Int
                    for (segmentValue in segmentValues) {
                        if (segmentValue == value) {
                            return true
                        }
                    }
                    return false
                }

                9 -> {
                    // Data is a string of '0'/'1' flags, the device value an index into it
                    val flags = data as String
                    val position = deviceValue as Int
                    // Out-of-range positions do not match. For example, with flags "0101",
                    // position 1 returns true, while positions 4 and -1 return false.
                    return position >= 0 && flags.length > position && flags[position] == '1'
                }

                else -> return false
            }
            else -> {
                // Divisibility works only for float type 7 and int type 5. For example, device 10
                // with rule value 5 gives remainder 0, so it matches; every other type returns
                // false.
                val valueType = state
                if (if (valueType == 7) (deviceValue as Float) % (data as Float) == 0.0f
                    else valueType == 5 && (deviceValue as Int) % (data as Int) == 0
                ) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Singleton access and change notification for instances built by the Context constructor.
     */
    companion object {

        /**
         * Set only through getInstance, whose synchronization makes sure a single instance is
         * created.
         */
        @JvmField
        var instance: AdSegmentHolder? = null

        /** @param context Activity or application context for broadcast handling.
         * @return the singleton instance of the class.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): AdSegmentHolder =
            instance ?: AdSegmentHolder(context).also { instance = it }

        /**
         * @param state The state to be set.
         * @param adSegmentHolder The state holder whose listeners are notified.
         */
        @JvmStatic
        fun notifyListeners(
            state: Int,
            adSegmentHolder: AdSegmentHolder
        ) {
            // Compares and stores under the lock so that each change is applied once; an unchanged
            // value returns early and notifies no one.
            synchronized(adSegmentHolder.data!!) {
                if (adSegmentHolder.state == state) {
                    return
                }
                adSegmentHolder.state = state
            }

            (adSegmentHolder.listeners as CopyOnWriteArrayList<Any?>)
                .forEach { item ->
                    val reference = item as WeakReference<*>
                    // Listeners are called outside the lock. References whose listener has been
                    // collected are removed during the loop, which CopyOnWriteArrayList allows
                    // because forEach walks a snapshot.
                    val listener = reference.get() as NetworkTypeListener?
                    if (listener != null) {
                        listener.onNetworkTypeChanged(state)
                    } else {
                        (adSegmentHolder.listeners as CopyOnWriteArrayList<Any?>)
                            .remove(reference)
                    }
                }
        }
    }
}
