/*
 * Acts as a multi-role holder: each constructor sets kind and places role-specific objects into
 * five untyped slots, and each method casts those slots back to the types its role expects, so
 * calling a method on an instance built for a different role fails with a cast or null error. One
 * role is a dependency container that lets a component reach only the keys it declared, and
 * another is a factory for event scheduling, session and settings objects. A third role is a
 * timed-text cue source that normalises whitespace. A fourth is a path role, where parsePathData
 * calls fill the command list before drawPath replays it, handing arcs to arcToBezier. The
 * remaining roles cover ad initialization callbacks, one-time click tracking, RSA wrapping of a
 * generated AES key, native asset validation, event transport, observable state and config
 * building.
 */
package app.vector

import adinit.InitFailureTask
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Base64
import android.util.Pair
import appcore.AppInstance
import backends.BackendLookup
import captions.TimedCues
import com.appodeal.ads.AdNetworkInitializationListener
import com.appodeal.ads.f5_2
import com.appodeal.ads.h6_2
import com.appodeal.ads.i3
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.o2_2
import com.moloco.sdk.internal.MolocoLogger
import com.smaato.sdk.core.BuildConfig
import com.smaato.sdk.core.remoteconfig.global.BuildConfigProvider
import com.smaato.sdk.core.remoteconfig.global.ConfigButtonDelays
import com.smaato.sdk.core.remoteconfig.global.ConfigButtonSizes
import com.smaato.sdk.core.remoteconfig.global.ConfigFeatures
import com.smaato.sdk.core.remoteconfig.global.ConfigProperties
import com.smaato.sdk.core.remoteconfig.global.ConfigUrls
import com.smaato.sdk.core.remoteconfig.global.GenericConfig
import components.ComponentSpec
import components.DeferredValue
import components.DependencyContainer
import components.DependencyKey
import components.DependencySpec
import components.LimitedPublisher
import drawing.AndroidPathTarget
import drawing.PathTarget
import errors.LoadRuntimeError
import events.EventPublisher
import fetch.FetcherFactory
import inject.InstanceProvider
import installations.InstallationsSource
import io.bidmachine.AdProcessCallback
import io.bidmachine.ImageData
import io.bidmachine.MediaAssetType
import java.io.File
import java.io.FileOutputStream
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import legacycaptions.LegacyTimedCues
import legacymediautil.HandlerClock
import legacymediautil.LegacyMediaUtil
import legacytextcues.LegacySubtitleCue
import legacytextcues.LegacySubtitleCueBuilder
import legacytimedtext.LegacySpaceDeletionSpan
import legacytimedtext.LegacyTimedTextNode
import legacytimedtext.LegacyTimedTextRegion
import mapping.DataMapper
import mediautil.MediaUtil
import nativead.AssetRequirements
import nativead.NativeAdData
import nativead.NativeMediaAssets
import pathnodes.PathCommand
import pathnodes.PathCommand.*
import pathnodes.PathPoint
import playback.PlaybackListener
import providedvalues.ProvidedInstance
import providers.ValueProvider
import registry.RegistryLists
import runtime.EncodedBody
import runtime.EventRecordBuilder
import runtime.RuntimeHost
import runtime.TransportTarget
import scheduling.DefaultEventScheduler
import scope.BoundCoroutineScope
import sessions.ApplicationDetails
import sessions.SessionEventSender
import sessions.SessionLifecycle
import sessions.TimeSource
import sessionsdi.CachedFactory
import sessionsdi.InstanceFactory
import settings.RemoteSettingsProvider
import settings.SettingsCacheStore
import settings.SettingsFetcher
import settings.SettingsStore
import shared.InitRequest
import shared.ValueSlots
import storage.EventStorage
import sync.SyncGuard
import textcues.SubtitleCue
import textcues.SubtitleCueBuilder
import timedtext.SpaceDeletionSpan
import timedtext.TimedTextNode
import timedtext.TimedTextRegion
import transport.EventTransport
import transport.PayloadEncoding
import transport.PayloadTransformer
import transport.ScheduleCallback
import transport.TransportEvent
import transportdi.ObjectFactory
import utils.FileUtils
import utils.Logger

/**
 * Holds up to five values whose meaning depends on [kind].
 */
class PathBuilder : AdNetworkInitializationListener, EventTransport, TimedCues, ObjectFactory, DependencyContainer,
    InstanceFactory, LegacyTimedCues {

    /**
     * Set by every constructor. get() branches on 14 and 16, the cue methods on 11, and
     * constructor(kind) on 4 and 5; every other value takes the else branch of those methods.
     */
    @JvmField
    var kind: Int = 0

    /**
     * Per role, this holds the parsed command list when drawing, the direct-dependency keys for
     * the container, the coroutine scope for scheduling, the timed-text root for cues, or the
     * pending list that notifyLoadResult checks.
     */
    @JvmField
    var first: Any? = null

    /**
     * Per role, this holds the pen point when drawing, the provider keys, the ascending cue event
     * times, the asset requirements, the transport name, or the mapper list of a registry copy.
     */
    @JvmField
    var second: Any? = null

    /**
     * Per role, this holds the last control point when drawing, the deferred keys, the region map
     * passed to style application, the click tracking URLs, or the load callback.
     */
    @JvmField
    var third: Any? = null

    /**
     * Per role, this holds the subpath start point when drawing, the set keys, the active job from
     * scheduleTask, the generated AES key, the regions by id, or the fetcher factory list.
     */
    @JvmField
    var fourth: Any? = null

    /**
     * Per role, this holds the scratch reflection point when drawing, the delegate container, the
     * embedded images keyed by id, or the native media assets.
     */
    @JvmField
    var fifth: Any? = null

    /**
     * Leaves all five slots null. buildGenericConfig creates a kind 7 instance this way and then
     * fills its slots with defaults.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Checks the class key against the direct-key set built by the kind 15 constructor, then
     * resolves through the delegate container in fifth. An undeclared class throws before the
     * delegate is asked. EventPublisher passes the check only when the component publishes events,
     * because that constructor adds its key only in that case.
     */
    override fun getDependency(clazz: Class<*>): Any? {
        if (!(first as Set<*>).contains(DependencyKey.of(clazz))) {
            val message = "Attempting to request an undeclared dependency $clazz."
            throw androidx.fragment.app.h0_2(message)
        }
        val dependency = (fifth as DependencyContainer).getDependency(clazz)
        if (clazz != EventPublisher::class.java) {
            return dependency
        }
        // Callers asking for EventPublisher get a LimitedPublisher over the delegate's publisher.
        val publisher = dependency as EventPublisher
        return LimitedPublisher(publisher)
    }

    /**
     * Wraps the class as a key and defers to getProviderFor, so the same provider-key check
     * applies.
     */
    override fun getProvider(clazz: Class<*>): ValueProvider {
        return getProviderFor(DependencyKey.of(clazz))
    }

    /**
     * Allowed only for keys the kind 15 constructor placed in second: those whose injection is
     * neither 0 nor 2 and whose type is not 2.
     */
    override fun getProviderFor(dependencyQualifier: DependencyKey): ValueProvider {
        if (!(second as Set<*>).contains(dependencyQualifier)) {
            val message = "Attempting to request an undeclared dependency Provider<$dependencyQualifier>."
            throw androidx.fragment.app.h0_2(message)
        }
        return (fifth as DependencyContainer).getProviderFor(dependencyQualifier)
    }

    /**
     * Allowed only for keys declared with injection 0 and type 2. A key with another injection and
     * type 2 is not kept in any set, so it throws here.
     */
    override fun getSetOf(dependencyQualifier: DependencyKey): Set<*> {
        if (!(fourth as Set<*>).contains(dependencyQualifier)) {
            val message = "Attempting to request an undeclared dependency Set<$dependencyQualifier>."
            throw androidx.fragment.app.h0_2(message)
        }
        return (fifth as DependencyContainer).getSetOf(dependencyQualifier)
    }

    /**
     * Allowed for any key with injection 2, whatever its type, because the constructor sorts
     * injection 2 before it looks at the type.
     */
    override fun getDeferredOf(dependencyQualifier: DependencyKey): DeferredValue {
        if (!(third as Set<*>).contains(dependencyQualifier)) {
            val message = "Attempting to request an undeclared dependency Deferred<$dependencyQualifier>."
            throw androidx.fragment.app.h0_2(message)
        }
        return (fifth as DependencyContainer).getDeferredOf(dependencyQualifier)
    }

    /**
     * Applies the same direct-key check as getDependency, but by key and without wrapping. Asking
     * for the EventPublisher key this way returns the delegate's publisher as it is.
     */
    override fun getDependencyOf(dependencyQualifier: DependencyKey): Any? {
        if (!(first as Set<*>).contains(dependencyQualifier)) {
            val message = "Attempting to request an undeclared dependency $dependencyQualifier."
            throw androidx.fragment.app.h0_2(message)
        }

        return (fifth as DependencyContainer).getDependencyOf(dependencyQualifier)
    }

    /**
     * Builds the key from the class and applies the deferred-key check in getDeferredOf.
     */
    override fun getDeferredFor(clazz: Class<*>): DeferredValue {
        return getDeferredOf(DependencyKey.of(clazz))
    }

    /**
     * Builds a new object on each call, pulling every dependency from its provider at call time
     * rather than at construction. Each slot is cast to one fixed type per kind, so the slots must
     * be filled in the order each branch reads them.
     */
    override fun get(): Any {
        when (kind) {
            14 -> {
                val executor = (first as InstanceProvider).get() as Executor
                val backends = (second as InstanceProvider).get() as BackendLookup
                val workScheduler =
                    (third as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n0_2<*>).get()
                val eventStorage = (fourth as InstanceProvider).get() as EventStorage
                val guard = (fifth as InstanceProvider).get() as SyncGuard
                return DefaultEventScheduler(executor, backends, workScheduler, eventStorage, guard)
            }

            16 -> {
                // Here only first is a ProvidedInstance read through instance, and fourth is a
                // CachedFactory rather than an InstanceProvider.
                val app = (first as ProvidedInstance).instance as AppInstance
                val installations = (second as InstanceProvider).get() as InstallationsSource
                val settingsStore = (third as InstanceProvider).get() as SettingsStore
                val eventSender = (fourth as CachedFactory).get() as SessionEventSender
                val context = (fifth as InstanceProvider).get() as CoroutineContext
                return SessionLifecycle(app, installations, settingsStore, eventSender, context)
            }

            else -> {
                val timeSource = (first as InstanceProvider).get() as TimeSource
                val installations = (second as InstanceProvider).get() as InstallationsSource
                val appDetails = (third as InstanceProvider).get() as ApplicationDetails
                val fetcher = (fourth as InstanceProvider).get() as SettingsFetcher
                // In this branch fifth is a CachedFactory, unlike the other four slots, so the
                // cache store comes through that factory's get.
                val cacheStore = (fifth as CachedFactory).get() as SettingsCacheStore
                return RemoteSettingsProvider(timeSource, installations, appDetails, fetcher, cacheStore)
            }
        }
    }

    /**
     * Builds the cues active at timeUs. The root gathers image references and per-region text,
     * then styles are applied. Image cues come first in the result, followed by text cues in
     * ascending region-id order, because textOutputs is a TreeMap. Kind 11 uses the timedtext
     * types and every other kind uses the legacy ones, with the same steps.
     */
    override fun getCues(timeUs: Long): List<Any?> {
        when (kind) {
            11 -> {
                val root = first as TimedTextNode
                val regionMap = third as Map<*, *>
                val regions = fourth as HashMap<*, *>
                val images = fifth as HashMap<*, *>
                val imageOutputs = ArrayList<kotlin.Pair<String, String>>()
                // Each pair holds a region id then an image id, as the image loop below reads
                // pair.first as a region key and pair.second as an image key.
                root.collectImages(timeUs, root.regionId, imageOutputs)
                val textOutputs = TreeMap<String, SubtitleCueBuilder>()
                // collectText fills one builder per region id, and applyStyles receives that
                // filled map, so the order of these two calls matters.
                root.collectText(timeUs, false, root.regionId, textOutputs)
                root.applyStyles(timeUs, regionMap, regions, root.regionId, textOutputs)
                val cues = ArrayList<Any?>()
                for (pair in imageOutputs) {
                    // An image id missing from the embedded images skips that cue instead of
                    // failing. The stored value is Base64 text, decoded with the DEFAULT flag.
                    val encodedImage = images[pair.second] as String? ?: continue
                    val bytes = Base64.decode(encodedImage, 0)
                    // BitmapFactory.decodeByteArray returns null when the bytes cannot be decoded.
                    val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                    val region = regions[pair.first] as TimedTextRegion
                    // Image cues take their line, anchor, position, width, height and vertical
                    // type from the region; the remaining arguments are fixed.
                    cues.add(
                        SubtitleCue(
                            null, null, null, bitmap, region.line, 0, region.lineAnchor, region.position, 0,
                            Int.MIN_VALUE, -3.4028235E38f, region.width, region.height, false, -16777216,
                            region.verticalType, 0.0f
                        )
                    )
                }
                for (entry in textOutputs.entries) {
                    val region = regions[entry.key] as TimedTextRegion
                    val cueBuilder = entry.value
                    val spannable = cueBuilder.text as SpannableStringBuilder
                    // Text covered by SpaceDeletionSpan is removed before the whitespace passes,
                    // so those passes see only the remaining characters.
                    for (span in spannable.getSpans(0, spannable.length, SpaceDeletionSpan::class.java)) {
                        spannable.replace(spannable.getSpanStart(span), spannable.getSpanEnd(span), "")
                    }
                    // Collapse runs of spaces into a single space
                    var index = 0
                    while (index < spannable.length) {
                        if (spannable[index] == ' ') {
                            var next = index + 1
                            val runStart = next
                            while (next < spannable.length && spannable[next] == ' ') {
                                next++
                            }
                            // For "a" followed by three spaces and "b", the space at index 1
                            // starts a run that ends at index 4. That makes extraSpaces 2, and
                            // delete(1, 3) leaves "a b" with one space kept.
                            val extraSpaces = next - runStart
                            if (extraSpaces > 0) {
                                spannable.delete(index, extraSpaces + index)
                            }
                        }
                        index++
                    }
                    // After collapsing, at most one leading space remains, so deleting one
                    // character clears it.
                    if (spannable.length > 0 && spannable[0] == ' ') {
                        spannable.delete(0, 1)
                    }
                    index = 0
                    // Removes a space right after each newline. The loop stops one short of the
                    // end because it reads index + 1.
                    while (index < spannable.length - 1) {
                        if (spannable[index] == '\n') {
                            val next = index + 1
                            if (spannable[next] == ' ') {
                                // delete(next, index + 2) removes exactly the single character at
                                // next.
                                spannable.delete(next, index + 2)
                            }
                        }
                        index++
                    }
                    // Drops one trailing space. Collapsing already left at most one.
                    if (spannable.length > 0 && spannable[spannable.length - 1] == ' ') {
                        spannable.delete(spannable.length - 1, spannable.length)
                    }
                    index = 0
                    // Removes a space right before each newline; "x \ny" becomes "x\ny".
                    while (index < spannable.length - 1) {
                        if (spannable[index] == ' ') {
                            val next = index + 1
                            if (spannable[next] == '\n') {
                                // delete(index, next) removes only the space at index.
                                spannable.delete(index, next)
                            }
                        }
                        index++
                    }
                    // Runs after the space passes, so text ending in a space then a newline loses
                    // both: "x \n" becomes "x\n" and then "x".
                    if (spannable.length > 0 && spannable[spannable.length - 1] == '\n') {
                        spannable.delete(spannable.length - 1, spannable.length)
                    }
                    // Text cues take their placement and text size from the region whose id keyed
                    // the builder.
                    cueBuilder.line = region.line
                    cueBuilder.lineType = region.lineType
                    cueBuilder.lineAnchor = region.lineAnchor
                    cueBuilder.position = region.position
                    cueBuilder.size = region.width
                    cueBuilder.textSize = region.textSize
                    cueBuilder.textSizeType = region.textSizeType
                    cueBuilder.verticalType = region.verticalType
                    cues.add(cueBuilder.build())
                }
                return cues
            }

            else -> {
                // Kind 19 instances and any other non-11 kind arrive here. This branch repeats the
                // kind 11 steps with the legacy node, region, span and cue types.
                val root = first as LegacyTimedTextNode
                val regionMap = third as Map<*, *>
                val regions = fourth as HashMap<*, *>
                val images = fifth as HashMap<*, *>
                val imageOutputs = ArrayList<kotlin.Pair<String, String>>()
                root.collectImages(timeUs, root.regionId, imageOutputs)
                val textOutputs = TreeMap<String, LegacySubtitleCueBuilder>()
                root.collectText(timeUs, false, root.regionId, textOutputs)
                root.applyStyles(timeUs, regionMap, regions, root.regionId, textOutputs)
                val cues = ArrayList<Any?>()
                for (pair in imageOutputs) {
                    val encodedImage = images[pair.second] as String? ?: continue
                    val bytes = Base64.decode(encodedImage, 0)
                    val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                    val region = regions[pair.first] as LegacyTimedTextRegion
                    cues.add(
                        LegacySubtitleCue(
                            null, null, null, bitmap, region.line, 0, region.lineAnchor, region.position, 0,
                            Int.MIN_VALUE, -3.4028235E38f, region.width, region.height, false, -16777216,
                            region.verticalType, 0.0f
                        )
                    )
                }
                for (entry in textOutputs.entries) {
                    val region = regions[entry.key] as LegacyTimedTextRegion
                    val cueBuilder = entry.value
                    val spannable = cueBuilder.text as SpannableStringBuilder
                    // Legacy deletion spans are removed before whitespace normalisation, matching
                    // the order in the other branch.
                    for (span in spannable.getSpans(0, spannable.length, LegacySpaceDeletionSpan::class.java)) {
                        spannable.replace(spannable.getSpanStart(span), spannable.getSpanEnd(span), "")
                    }
                    // Collapse runs of spaces into a single space
                    var index = 0
                    while (index < spannable.length) {
                        if (spannable[index] == ' ') {
                            var next = index + 1
                            val runStart = next
                            while (next < spannable.length && spannable[next] == ' ') {
                                next++
                            }
                            val extraSpaces = next - runStart
                            if (extraSpaces > 0) {
                                spannable.delete(index, extraSpaces + index)
                            }
                        }
                        index++
                    }
                    if (spannable.length > 0 && spannable[0] == ' ') {
                        spannable.delete(0, 1)
                    }
                    index = 0
                    while (index < spannable.length - 1) {
                        if (spannable[index] == '\n') {
                            val next = index + 1
                            if (spannable[next] == ' ') {
                                spannable.delete(next, index + 2)
                            }
                        }
                        index++
                    }
                    if (spannable.length > 0 && spannable[spannable.length - 1] == ' ') {
                        spannable.delete(spannable.length - 1, spannable.length)
                    }
                    index = 0
                    while (index < spannable.length - 1) {
                        if (spannable[index] == ' ') {
                            val next = index + 1
                            if (spannable[next] == '\n') {
                                spannable.delete(index, next)
                            }
                        }
                        index++
                    }
                    if (spannable.length > 0 && spannable[spannable.length - 1] == '\n') {
                        spannable.delete(spannable.length - 1, spannable.length)
                    }
                    cueBuilder.line = region.line
                    cueBuilder.lineType = region.lineType
                    cueBuilder.lineAnchor = region.lineAnchor
                    cueBuilder.position = region.position
                    cueBuilder.size = region.width
                    cueBuilder.textSize = region.textSize
                    cueBuilder.textSizeType = region.textSizeType
                    cueBuilder.verticalType = region.verticalType
                    cues.add(cueBuilder.build())
                }
                return cues
            }
        }
    }

    /**
     * Both branches read the ascending LongArray built by the timed-text constructors, so index
     * must be in 0 until getEventTimeCount().
     */
    override fun getEventTime(index: Int): Long {
        when (kind) {
            11 -> return (second as LongArray)[index]
            else -> return (second as LongArray)[index]
        }
    }

    /**
     * The count equals the number of distinct event times, since the constructors remove
     * duplicates through a TreeSet.
     */
    override fun getEventTimeCount(): Int {
        when (kind) {
            11 -> return (second as LongArray).size
            else -> return (second as LongArray).size
        }
    }

    /**
     * Looks up timeUs in the ascending event times with the kind-matched ceilIndex. Any index
     * equal to or beyond the array size becomes -1.
     */
    override fun getNextEventTimeIndex(timeUs: Long): Int {
        when (kind) {
            11 -> {
                val eventTimes = second as LongArray
                val index = MediaUtil.ceilIndex(eventTimes, timeUs, false)
                return if (index >= eventTimes.size) -1 else index
            }

            else -> {
                val eventTimes = second as LongArray
                val index = LegacyMediaUtil.ceilIndex(eventTimes, timeUs, false)
                return if (index >= eventTimes.size) -1 else index
            }
        }
    }

    /**
     * Synchronized so that cancelling and replacing the job in fourth happens as one step. A
     * still-active earlier job is cancelled and logged with the name in third, and the new job is
     * launched in the scope from first and stored in fourth. This leaves at most the latest task
     * running. The launched block receives this instance, timeMs and function.
     */
    @Synchronized
    fun scheduleTask(timeMs: Long, function: suspend () -> Unit) {
        val activeJob = fourth as Job?
        if (activeJob != null) {
            if (activeJob.isActive) {
                activeJob.cancel(null)
                MolocoLogger.info("IlrdScheduler", "Task ${third as String?} cancelled")
            }
        }

        @Suppress("UNCHECKED_CAST")
        fourth = (first as BoundCoroutineScope).launch(
            block = com.moloco.sdk.internal.ilrd.n_2(this, timeMs, function, null) as suspend CoroutineScope.() -> Unit
        )
    }

    /**
     * Fires the click trackers once, then clears them.
     */
    fun trackClick(
        lastClickPosition: com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g_2
    ) {
        // third holds the URLs until the first call. fifth, second and fourth come from the kind 6
        // constructor, and the result of fourth's b() is passed along with the click position.
        @Suppress("UNCHECKED_CAST")
        val trackingUrls = third as List<String>?
        if (trackingUrls != null) {
            val tracker = fifth as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.n1_2
            val eventService = second as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.i
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.x_2.h(
                tracker,
                trackingUrls,
                (fourth as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.o_2).b(),
                eventService,
                lastClickPosition
            )
            third = null
        }
    }

    /**
     * Encrypts the AES secret key with provided base64 RSA public key.
     */
    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * Needs an instance built with kind 5. There, first and second are lazies giving the
     * key-factory algorithm and the cipher transformation, and fourth is the generated AES key.
     * rsaPublicKey must be Base64 of an X.509-encoded public key: bad Base64 makes Base64.decode
     * throw IllegalArgumentException, and a malformed key throws InvalidKeySpecException. The
     * result is the cipher output over the raw AES key bytes.
     */
    fun encryptWithRsa(rsaPublicKey: String): ByteArray {
        val aesSecretKey = fourth as SecretKeySpec
        // The Cipher is created before the key is parsed, so an unsupported transformation fails
        // before any key error.
        val cipher = Cipher.getInstance((second as Lazy<*>).value as String)

        val rsaPublicKeyBytes = Base64.decode(rsaPublicKey, Base64.DEFAULT)
        val rsaKeySpec = X509EncodedKeySpec(rsaPublicKeyBytes)
        val rsaKey: PublicKey = KeyFactory.getInstance((first as Lazy<*>).value as String).generatePublic(rsaKeySpec)
        cipher.init(Cipher.ENCRYPT_MODE, rsaKey)
        return cipher.doFinal(aesSecretKey.encoded)
    }

    /**
     * Appends a (factory, type) pair to fourth, which the kind 20 constructor fills from the
     * registry's fetcher factories. New entries go after the copied ones.
     */
    fun addFirstListener(listener: FetcherFactory, type: Class<*>) {
        @Suppress("UNCHECKED_CAST")
        (fourth as ArrayList<Any?>).add(kotlin.Pair(listener, type))
    }

    /**
     * Appends a (mapper, type) pair to second, the mutable copy of the registry's mappers made by
     * the kind 20 constructor.
     */
    fun addSecondListener(listener: DataMapper, type: Class<*>) {
        @Suppress("UNCHECKED_CAST")
        (second as ArrayList<Any?>).add(kotlin.Pair(listener, type))
    }

    /**
     * Turns one command letter and its numbers into commands appended to first, so calls
     * accumulate in order for drawPath. Each letter consumes its numbers in fixed-size groups: 2
     * for move, line and smooth quad, 1 for h and v, 6 for c, 4 for s and q, and 7 for a. A
     * trailing partial group is ignored, so 'L' with five numbers yields two lines. Lowercase
     * letters give relative commands and uppercase letters give absolute ones.
     */
    fun parsePathData(c: Char, args: FloatArray) {
        @Suppress("UNCHECKED_CAST")
        val commands = first as ArrayList<PathCommand>
        val parsed: List<PathCommand> = when (c) {
            'z', 'Z' -> listOf(ClosePath)
            'm' -> (0..args.size - 2 step 2).map { index ->
                val values = args.copyOfRange(index, index + 2)
                // With [10, 20, 30, 40], this yields RelativeMove(10, 20) and then
                // RelativeLine(30, 40); with a single number it yields nothing.
                val x = values[0]
                val y = values[1]
                // Only the first pair moves; the following pairs draw lines
                var command: PathCommand = RelativeMove(x, y)
                if (index > 0) {
                    command = RelativeLine(x, y)
                }
                command
            }

            'M' -> (0..args.size - 2 step 2).map { index ->
                val values = args.copyOfRange(index, index + 2)
                val x = values[0]
                val y = values[1]
                // Same split as the relative form: the first pair becomes AbsoluteMove and every
                // later pair becomes AbsoluteLine.
                var command: PathCommand = AbsoluteMove(x, y)
                if (index > 0) {
                    command = AbsoluteLine(x, y)
                }
                command
            }

            'l' -> (0..args.size - 2 step 2).map { index ->
                val values = args.copyOfRange(index, index + 2)
                RelativeLine(values[0], values[1])
            }

            'L' -> (0..args.size - 2 step 2).map { index ->
                val values = args.copyOfRange(index, index + 2)
                AbsoluteLine(values[0], values[1])
            }

            'h' -> (0..args.size - 1 step 1).map { index ->
                val values = args.copyOfRange(index, index + 1)
                // Each number is its own command, so 'h' with [5, -3] yields two horizontal steps.
                RelativeHorizontal(values[0])
            }

            'H' -> (0..args.size - 1 step 1).map { index ->
                val values = args.copyOfRange(index, index + 1)
                AbsoluteHorizontal(values[0])
            }

            'v' -> (0..args.size - 1 step 1).map { index ->
                val values = args.copyOfRange(index, index + 1)
                RelativeVertical(values[0])
            }

            'V' -> (0..args.size - 1 step 1).map { index ->
                val values = args.copyOfRange(index, index + 1)
                AbsoluteVertical(values[0])
            }

            'c' -> (0..args.size - 6 step 6).map { index ->
                val values = args.copyOfRange(index, index + 6)
                // Groups of six become one cubic curve each. drawPath reads the middle pair as the
                // second control point and the last pair as the end point.
                RelativeCurve(values[0], values[1], values[2], values[3], values[4], values[5])
            }

            'C' -> (0..args.size - 6 step 6).map { index ->
                val values = args.copyOfRange(index, index + 6)
                AbsoluteCurve(values[0], values[1], values[2], values[3], values[4], values[5])
            }

            's' -> (0..args.size - 4 step 4).map { index ->
                val values = args.copyOfRange(index, index + 4)
                // Groups of four carry only the second control point and the end point; drawPath
                // supplies the first control point by reflection.
                RelativeSmoothCurve(values[0], values[1], values[2], values[3])
            }

            'S' -> (0..args.size - 4 step 4).map { index ->
                val values = args.copyOfRange(index, index + 4)
                AbsoluteSmoothCurve(values[0], values[1], values[2], values[3])
            }

            'q' -> (0..args.size - 4 step 4).map { index ->
                val values = args.copyOfRange(index, index + 4)
                RelativeQuad(values[0], values[1], values[2], values[3])
            }

            'Q' -> (0..args.size - 4 step 4).map { index ->
                val values = args.copyOfRange(index, index + 4)
                AbsoluteQuad(values[0], values[1], values[2], values[3])
            }

            't' -> (0..args.size - 2 step 2).map { index ->
                val values = args.copyOfRange(index, index + 2)
                RelativeSmoothQuad(values[0], values[1])
            }

            'T' -> (0..args.size - 2 step 2).map { index ->
                val values = args.copyOfRange(index, index + 2)
                AbsoluteSmoothQuad(values[0], values[1])
            }

            'a' -> (0..args.size - 7 step 7).map { index ->
                val values = args.copyOfRange(index, index + 7)
                // In each group of seven, values 3 and 4 become the two flags, and any value other
                // than zero counts as true.
                RelativeArc(
                    values[0], values[1], values[2], values[3].compareTo(0.0f) != 0,
                    values[4].compareTo(0.0f) != 0, values[5], values[6]
                )
            }

            'A' -> (0..args.size - 7 step 7).map { index ->
                val values = args.copyOfRange(index, index + 7)
                AbsoluteArc(
                    values[0], values[1], values[2], values[3].compareTo(0.0f) != 0,
                    values[4].compareTo(0.0f) != 0, values[5], values[6]
                )
            }

            else -> throw IllegalArgumentException("Unknown command for: $c")
        }
        // Appending happens only after the whole list is built, so a throwing call leaves first
        // unchanged.
        commands.addAll(parsed)
    }

    /**
     * Wraps the callback in third, the ad type in second and the error into an InitFailureTask. It
     * then posts the task through i3.a instead of running it in this call.
     */
    override fun onInitializationFailed(error: LoadingError) {
        val task = InitFailureTask(third as o2_2, second as h6_2, error)
        i3.a.post(task)
    }

    /**
     * Implementation of [AdNetworkInitializationListener]
     */
    override fun onInitializationFinished() {
        (fifth as f5_2).d(
            first as com.appodeal.ads.context.g_2,
            second as h6_2,
            third as o2_2,
            fourth as InitRequest
        )
    }

    /**
     * Restarts the ILRD session timer and returns the session's bid token data, or null when there is no session.
     */
    fun provideBidTokenData(): com.moloco.sdk.internal.services.bidtoken.providers.o_2? {
        // second must be the service passed to the kind 3 constructor. Under the service's lock,
        // c() is called and the task on service.m is rescheduled through scheduleTask with delay
        // d. That cancels any still-active earlier job, and service.m must be a PathBuilder built
        // with the kind 2 constructor.
        val ilrdService = second as com.moloco.sdk.internal.ilrd.c_2
        synchronized(ilrdService) {
            ilrdService.c()
            @Suppress("UNCHECKED_CAST")
            (ilrdService.m as PathBuilder).scheduleTask(
                ilrdService.d,
                com.moloco.sdk.internal.ilrd.b_2(ilrdService, null, 1) as suspend () -> Unit
            )
        }
        // The session is read after the lock is released. The result combines the session's d()
        // and e() with the six fields of c().
        val session = ilrdService.q
        if (session != null) {
            val data = session.c()
            return com.moloco.sdk.internal.services.bidtoken.providers.o_2(
                session.d(), session.e(), data.a, data.b, data.c, data.d, data.e, data.f
            )
        }
        // A null session logs a warning and returns null, even though the reschedule above has
        // already happened.
        MolocoLogger.warn("IlrdService", "provideDataForBidToken() Session is null")
        return null
    }

    /**
     * Reports nothing while first still holds entries. When first is empty, the check runs under
     * this instance's lock. Failure is reported only when validation is on and hasRequiredAssets
     * returns false; otherwise success is reported, so with validation off, missing assets still
     * succeed.
     */
    fun notifyLoadResult() {
        if ((first as CopyOnWriteArrayList<*>).isEmpty()) {
            synchronized(this) {
                if ((second as AssetRequirements).validateAssets && !hasRequiredAssets()) {
                    (third as AdProcessCallback).processLoadFail(
                        LoadRuntimeError.create("Native assets are invalid")
                    )
                } else {
                    (third as AdProcessCallback).processLoadSuccess()
                }
            }
        }
    }

    /**
     * An asset type counts only if the requirements mark it as required. Icon and image pass with
     * either a local URI or a loaded image, and video defers to hasVideo on the ad data. With only
     * Image required and an image holding a local URI, the result is true even without an icon.
     * Any exception is logged and returns false.
     */
    fun hasRequiredAssets(): Boolean {
        val assets = fifth as NativeMediaAssets
        val requirements = second as AssetRequirements
        return try {
            (!requirements.isRequired(MediaAssetType.Icon) || (assets.icon?.localUri != null || assets.icon?.image != null)) &&
                (!requirements.isRequired(MediaAssetType.Image) || (assets.image?.localUri != null || assets.image?.image != null)) &&
                (!requirements.isRequired(MediaAssetType.Video) || (fourth as NativeAdData).hasVideo())
        } catch (e: Exception) {
            Logger.log(e)
            false
        }
    }

    /**
     * Needs a transport instance, with the runtime host in fifth, target in first, name in second,
     * encoding in third and transformer in fourth. A null name or transformer throws
     * NullPointerException before any record is built. Event and uptime come from the host's two
     * clocks at call time. Scheduling runs later on the scheduler's executor, so this method
     * returns before the event is handled.
     */
    fun sendEvent(event: TransportEvent, callback: ScheduleCallback) {
        val runtimeHost = fifth as RuntimeHost
        val target = first as TransportTarget
        val transportName = second as String? ?: throw NullPointerException("Null transportName")
        val transformer = fourth as PayloadTransformer? ?: throw NullPointerException("Null transformer")
        val encoding = third as PayloadEncoding
        val scheduler = runtimeHost.scheduler

        val prioritizedTarget = target.withPriority(event.priority)
        val recordBuilder = EventRecordBuilder()
        recordBuilder.autoMetadata = HashMap()
        recordBuilder.eventMillis = runtimeHost.eventClock.getTime()
        recordBuilder.uptimeMillis = runtimeHost.uptimeClock.getTime()
        recordBuilder.transportName = transportName
        // The transformer's output must be a ByteArray, or this cast throws.
        recordBuilder.encodedPayload = EncodedBody(encoding, transformer.apply(event.payload) as ByteArray)
        recordBuilder.code = null
        val record = recordBuilder.build()

        // The host's scheduler must be a DefaultEventScheduler. The runnable built with it carries
        // the prioritized target, the callback and the record.
        val eventScheduler = scheduler as DefaultEventScheduler
        eventScheduler.executor.execute(
            com.vungle.ads.internal.load.a_2(eventScheduler, prioritizedTarget, callback, record, 6)
        )
    }

    /**
     * Stores the value in the state map in first, then pushes it to any flow registered for that
     * key in third and fourth. Keys with no flow get none created, so only flows registered
     * beforehand see the update. A null value is stored like any other.
     */
    fun putState(v: Any?, key: String) {
        @Suppress("UNCHECKED_CAST")
        (first as LinkedHashMap<String, Any?>)[key] = v
        @Suppress("UNCHECKED_CAST")
        (third as LinkedHashMap<String, MutableStateFlow<Any?>>)[key]?.value = v
        @Suppress("UNCHECKED_CAST")
        (fourth as LinkedHashMap<String, MutableStateFlow<Any?>>)[key]?.value = v
    }

    /**
     * Goes through the set-key check in getSetOf, so only keys declared with injection 0 and type
     * 2 pass.
     */
    fun getSetDependency(clazz: Class<*>): Set<*> {
        return getSetOf(DependencyKey.of(clazz))
    }

    /**
     * Replays the commands in first onto the target's path from scratch. The target and all four
     * points are reset first, so two calls draw the same path. The points track the pen (second),
     * the last control point for smooth segments (third), the current subpath start (fourth) and a
     * scratch reflection (fifth). target must be an AndroidPathTarget.
     */
    fun drawPath(target: PathTarget) {
        val androidTarget = target as AndroidPathTarget
        val path = androidTarget.path
        androidTarget.reset()
        val current = second as PathPoint
        current.reset()
        val control = third as PathPoint
        control.reset()
        val segmentStart = fourth as PathPoint
        segmentStart.reset()
        val reflective = fifth as PathPoint
        reflective.reset()
        val commands = first as ArrayList<*>
        val size = commands.size
        var previous: PathCommand? = null
        var index = 0
        while (index < size) {
            val command = commands[index] as PathCommand
            // On the first command, previous is that command itself; afterwards it is the command
            // handled in the pass before.
            if (previous == null) {
                previous = command
            }
            when (command) {
                is ClosePath -> {
                    current.x = segmentStart.x
                    current.y = segmentStart.y
                    control.x = segmentStart.x
                    control.y = segmentStart.y
                    path.close()
                    path.moveTo(current.x, current.y)
                }

                is RelativeMove -> {
                    current.x = current.x + command.dx
                    current.y = current.y + command.dy
                    path.rMoveTo(command.dx, command.dy)
                    // Every move starts a new subpath, so ClosePath returns to the most recent
                    // move point.
                    segmentStart.x = current.x
                    segmentStart.y = current.y
                }

                is AbsoluteMove -> {
                    current.x = command.x
                    current.y = command.y
                    path.moveTo(current.x, current.y)
                    segmentStart.x = current.x
                    segmentStart.y = current.y
                }

                is RelativeLine -> {
                    // Lines leave control untouched. A smooth segment after a line falls back to
                    // the no-reflection case through its previous.isCurve or previous.isQuad
                    // check.
                    path.rLineTo(command.dx, command.dy)
                    current.x += command.dx
                    current.y += command.dy
                }

                is AbsoluteLine -> {
                    path.lineTo(command.x, command.y)
                    current.x = command.x
                    current.y = command.y
                }

                is RelativeHorizontal -> {
                    path.rLineTo(command.dx, 0.0f)
                    current.x += command.dx
                }

                is AbsoluteHorizontal -> {
                    path.lineTo(command.x, current.y)
                    current.x = command.x
                }

                is RelativeVertical -> {
                    path.rLineTo(0.0f, command.dy)
                    current.y += command.dy
                }

                is AbsoluteVertical -> {
                    path.lineTo(current.x, command.y)
                    current.y = command.y
                }

                is RelativeCurve -> {
                    // control is kept in absolute terms because the relative offsets are measured
                    // from the segment start: a start of (10,10) with dx2 = 5 and dy2 = 0 gives
                    // control (15,10).
                    path.rCubicTo(command.dx1, command.dy1, command.dx2, command.dy2, command.dx3, command.dy3)
                    control.x = current.x + command.dx2
                    control.y = current.y + command.dy2
                    current.x += command.dx3
                    current.y += command.dy3
                }

                is AbsoluteCurve -> {
                    path.cubicTo(command.x1, command.y1, command.x2, command.y2, command.x3, command.y3)
                    control.x = command.x2
                    control.y = command.y2
                    current.x = command.x3
                    current.y = command.y3
                }

                is RelativeSmoothCurve -> {
                    // Reflect the previous control point only after a curve
                    if (previous.isCurve) {
                        // The relative reflection is the offset current minus control. With
                        // current (10,10) and control (6,8) the offset is (4,2), putting the first
                        // control point at (14,12).
                        reflective.x = current.x - control.x
                        reflective.y = current.y - control.y
                    } else {
                        // After a non-curve, the offset is (0,0), so the first control point sits
                        // on the current point.
                        reflective.reset()
                    }
                    path.rCubicTo(reflective.x, reflective.y, command.dx1, command.dy1, command.dx2, command.dy2)
                    control.x = current.x + command.dx1
                    control.y = current.y + command.dy1
                    current.x += command.dx2
                    current.y += command.dy2
                }

                is AbsoluteSmoothCurve -> {
                    if (previous.isCurve) {
                        // The absolute reflection is 2·current − control. With the numbers above
                        // it is (14,12), the same point the relative form reaches.
                        reflective.x = current.x * 2f - control.x
                        reflective.y = 2f * current.y - control.y
                    } else {
                        // After a non-curve, the first control point is the current point itself.
                        reflective.x = current.x
                        reflective.y = current.y
                    }
                    path.cubicTo(reflective.x, reflective.y, command.x1, command.y1, command.x2, command.y2)
                    control.x = command.x1
                    control.y = command.y1
                    current.x = command.x2
                    current.y = command.y2
                }

                is RelativeQuad -> {
                    // The quad's single control point is stored in absolute terms for a following
                    // smooth quad.
                    path.rQuadTo(command.dx1, command.dy1, command.dx2, command.dy2)
                    control.x = current.x + command.dx1
                    control.y = current.y + command.dy1
                    current.x += command.dx2
                    current.y += command.dy2
                }

                is AbsoluteQuad -> {
                    path.quadTo(command.x1, command.y1, command.x2, command.y2)
                    control.x = command.x1
                    control.y = command.y1
                    current.x = command.x2
                    current.y = command.y2
                }

                is RelativeSmoothQuad -> {
                    // Reflect the previous control point only after a quadratic segment
                    if (previous.isQuad) {
                        // With current (0,0) and control (-2,-2), the offset is (2,2).
                        reflective.x = current.x - control.x
                        reflective.y = current.y - control.y
                    } else {
                        reflective.reset()
                    }
                    // The reflected point becomes the stored control, so a chain of smooth quads
                    // keeps reflecting about each new end point.
                    path.rQuadTo(reflective.x, reflective.y, command.dx, command.dy)
                    control.x = current.x + reflective.x
                    control.y = current.y + reflective.y
                    current.x += command.dx
                    current.y += command.dy
                }

                is AbsoluteSmoothQuad -> {
                    if (previous.isQuad) {
                        // Same reflection as the relative form, in absolute coordinates: 2·current
                        // − control.
                        reflective.x = current.x * 2f - control.x
                        reflective.y = 2f * current.y - control.y
                    } else {
                        reflective.x = current.x
                        reflective.y = current.y
                    }
                    path.quadTo(reflective.x, reflective.y, command.x, command.y)
                    control.x = reflective.x
                    control.y = reflective.y
                    current.x = command.x
                    current.y = command.y
                }

                is RelativeArc -> {
                    // Converts the relative end to absolute coordinates before calling
                    // arcToBezier, which takes absolute coordinates.
                    val startX = current.x
                    val endX = command.dx + startX
                    val startY = current.y
                    val endY = command.dy + startY
                    arcToBezier(
                        target, startX.toDouble(), startY.toDouble(), endX.toDouble(), endY.toDouble(),
                        command.horizontalRadius.toDouble(), command.verticalRadius.toDouble(),
                        command.rotation.toDouble(), command.largeArc, command.sweep
                    )
                    current.x = endX
                    current.y = endY
                    // After an arc, control is set to the arc's end point.
                    control.x = endX
                    control.y = endY
                }

                is AbsoluteArc -> {
                    arcToBezier(
                        target, current.x.toDouble(), current.y.toDouble(), command.x.toDouble(),
                        command.y.toDouble(), command.horizontalRadius.toDouble(),
                        command.verticalRadius.toDouble(), command.rotation.toDouble(), command.largeArc,
                        command.sweep
                    )
                    current.x = command.x
                    current.y = command.y
                    control.x = command.x
                    control.y = command.y
                }
            }
            index++
            previous = command
        }
    }

    /**
     * Stores the five values in the slot order given, with kind last. Roles whose slots callers
     * fill directly use this constructor, such as get() for kinds 14 and 16.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * Kind 1, read by the initialization listener callbacks. The slots match the order in which
     * onInitializationFinished passes them to networkInitializer.d.
     */
    constructor(
        networkInitializer: f5_2,
        adContext: com.appodeal.ads.context.g_2,
        adType: h6_2,
        callback: o2_2,
        request: InitRequest
    ) {
        kind = 1
        fifth = networkInitializer
        first = adContext
        second = adType
        third = callback
        fourth = request
    }

    /**
     * Kind 6, used by trackClick. It keeps the given command list in first and creates a new click
     * state and a tracker from o1_2.a() here.
     */
    constructor(
        customUserEventBuilderService: com.moloco.sdk.xenoss.sdkdevkit.android.core.services.i,
        trackingUrls: List<*>?,
        commands: ArrayList<*>
    ) {
        kind = 6
        val clickState = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.o_2()
        val vastTracker = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.o1_2.a()
        second = customUserEventBuilderService
        third = trackingUrls
        first = commands
        fourth = clickState
        fifth = vastTracker
    }

    /**
     * Kind 3. third is a lazy whose value is built on first access. fourth is a synchronized
     * LinkedHashSet, which keeps insertion order and serialises access. fifth stays null.
     */
    constructor(
        scope: BoundCoroutineScope,
        context: Context,
        service: com.moloco.sdk.internal.ilrd.c_2,
        list: List<*>
    ) {
        kind = 3
        first = scope
        second = service
        third = lazy(com.moloco.sdk.internal.ilrd.o_2(list, context, this, 0))
        fourth = Collections.synchronizedSet(LinkedHashSet<Any?>())
    }

    /**
     * Kind 2, the scheduling role: scheduleTask launches in first and logs the name in third.
     * fourth stays null until the first job, and fifth holds an HH:mm:ss formatter.
     */
    constructor(scope: BoundCoroutineScope, timeProvider: com.moloco.sdk.internal.services.p_2, name: String?) {
        kind = 2
        first = scope
        second = timeProvider
        third = name
        fifth = SimpleDateFormat("HH:mm:ss")
    }

    /**
     * Forwards with extraEnabled false, so fourth becomes false. enabled must still be non-null,
     * because the main constructor applies !! to it first.
     */
    constructor(enabled: Boolean?, value: Double?) : this(enabled, value, null, false, null)

    /**
     * Like the two-value form but with the second value set; the third value stays null.
     */
    constructor(enabled: Boolean?, value: Double?, secondValue: Double?) : this(enabled, value, secondValue, false, null)

    /**
     * Kind 21. first is a mutable copy, so putState never writes into the caller's map. second,
     * third and fourth start empty.
     */
    constructor(initialState: Map<*, *>) {
        kind = 21
        first = initialState.toMutableMap()
        second = LinkedHashMap<Any?, Any?>()
        third = LinkedHashMap<Any?, Any?>()
        fourth = LinkedHashMap<Any?, Any?>()
        fifth = androidx.activity.e_2(this, 1)
    }

    /**
     * Kind 15. Sorts each declared dependency by injection and type: injection 0 with type 2 goes
     * to the set keys, and any other injection 0 goes to the direct keys. Injection 2 goes to the
     * deferred keys. The rest go to provider-set keys when type is 2, or else to provider keys.
     * The sets become first through fourth for the get methods above, and fifth is the delegate
     * container.
     */
    constructor(component: ComponentSpec, container: DependencyContainer) {
        kind = 15
        val directKeys = HashSet<Any?>()
        val providerKeys = HashSet<Any?>()
        val deferredKeys = HashSet<Any?>()
        val setKeys = HashSet<Any?>()
        val providerSetKeys = HashSet<Any?>()
        val dependencies = component.dependencies
        val publishedEvents = component.publishedEvents
        @Suppress("UNCHECKED_CAST")
        for (dependency in dependencies as Set<DependencySpec>) {
            val injection = dependency.injection
            val type = dependency.type
            val key = dependency.key
            if (injection == 0) {
                if (type == 2) {
                    setKeys.add(key)
                    continue
                }
                directKeys.add(key)
                continue
            }
            if (injection == 2) {
                deferredKeys.add(key)
                continue
            }
            if (type == 2) {
                providerSetKeys.add(key)
                continue
            }
            providerKeys.add(key)
        }
        // A component that publishes any event may request EventPublisher directly, which
        // getDependency then wraps.
        if (!publishedEvents.isEmpty()) {
            directKeys.add(DependencyKey.of(EventPublisher::class.java))
        }
        first = Collections.unmodifiableSet(directKeys)
        second = Collections.unmodifiableSet(providerKeys)
        third = Collections.unmodifiableSet(deferredKeys)
        fourth = Collections.unmodifiableSet(setKeys)
        Collections.unmodifiableSet(providerSetKeys)
        fifth = container
    }

    /**
     * Kind 11. Collects every event time from the tree into a TreeSet, which sorts and drops
     * duplicates, then copies it into an ascending LongArray in second; times 5, 2 and 5 become
     * [2, 5]. third is a read-only view of regionMap, so later changes to the caller's map still
     * show through it.
     */
    constructor(root: TimedTextNode, regionMap: HashMap<*, *>, regions: HashMap<*, *>, images: HashMap<*, *>) {
        kind = 11
        first = root
        fourth = regions
        fifth = images
        third = Collections.unmodifiableMap(regionMap)
        val times = TreeSet<Long>()
        var index = 0
        root.collectEventTimes(times, false)
        val eventTimes = LongArray(times.size)
        val iterator = times.iterator()
        while (iterator.hasNext()) {
            eventTimes[index] = iterator.next()
            index++
        }
        second = eventTimes
    }

    /**
     * Legacy counterpart with kind 19, which the cue methods route to their else branches.
     */
    constructor(root: LegacyTimedTextNode, regionMap: HashMap<*, *>, regions: HashMap<*, *>, images: HashMap<*, *>) {
        kind = 19
        first = root
        fourth = regions
        fifth = images
        third = Collections.unmodifiableMap(regionMap)
        val times = TreeSet<Long>()
        var index = 0
        root.collectEventTimes(times, false)
        val eventTimes = LongArray(times.size)
        val iterator = times.iterator()
        while (iterator.hasNext()) {
            eventTimes[index] = iterator.next()
            index++
        }
        second = eventTimes
    }

    /**
     * Kind 12. first starts as an empty CopyOnWriteArrayList, which notifyLoadResult checks before
     * reporting.
     */
    constructor(
        requirements: AssetRequirements,
        callback: AdProcessCallback,
        adData: NativeAdData,
        assets: NativeMediaAssets
    ) {
        kind = 12
        first = CopyOnWriteArrayList<Any?>()
        second = requirements
        third = callback
        fourth = adData
        fifth = assets
    }

    /**
     * Kind 13. fourth is true only when both flags are true. enabled!! throws on null, while
     * extraEnabled!! is evaluated only when enabled is true.
     */
    constructor(enabled: Boolean?, value: Double?, secondValue: Double?, extraEnabled: Boolean?, thirdValue: Double?) {
        kind = 13
        first = enabled
        second = value
        third = secondValue
        fourth = enabled!! && extraEnabled!!
        fifth = thirdValue
    }

    /**
     * Kind 4 leaves all slots null. Kind 5 generates a fresh key and keeps the algorithm lazies.
     * Every other kind sets up the path role with an empty command list and four new points.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            4 -> {
                first = null
                second = null
                third = null
                fourth = null
                fifth = null
            }

            5 -> {
                first = lazy(com.moloco.sdk.internal.services.encryption.a_2.l)
                second = lazy(com.moloco.sdk.internal.services.encryption.a_2.m)
                val keyAlgorithm = lazy(com.moloco.sdk.internal.services.encryption.a_2.j)
                third = lazy(com.moloco.sdk.internal.services.encryption.a_2.k)
                // KeyGenerator.getInstance throws NoSuchAlgorithmException for an unsupported
                // algorithm, so building a kind 5 instance can itself fail. The algorithm lazy is
                // used only here and is not kept in a slot.
                val keyGenerator = KeyGenerator.getInstance(keyAlgorithm.value as String)
                keyGenerator.init(256)
                val encoded = keyGenerator.generateKey().encoded
                fourth = SecretKeySpec(encoded, keyAlgorithm.value as String)
                fifth = lazy(com.moloco.sdk.internal.services.encryption.a_2.n)
            }

            else -> {
                first = ArrayList<Any?>()
                second = PathPoint()
                third = PathPoint()
                fourth = PathPoint()
                fifth = PathPoint()
            }
        }
    }

    /**
     * Kind 17. Creates one handler per looper from the clock; target fills both fourth and fifth.
     */
    constructor(target: Any?, looper: Looper, secondLooper: Looper, clock: HandlerClock, listener: PlaybackListener) {
        kind = 17
        first = clock.createHandler(looper, null)
        second = clock.createHandler(secondLooper, null)
        fourth = target
        fifth = target
        third = listener
    }

    /**
     * Kind 20. Each registry list is copied into a new mutable list, so addFirstListener and
     * addSecondListener extend the copies, not the registry's own collections.
     */
    constructor(lists: RegistryLists) {
        kind = 20
        first = (lists.interceptors as Collection<*>).toMutableList()
        second = (lists.mappers as Collection<*>).toMutableList()
        third = (lists.keyers as Collection<*>).toMutableList()
        fourth = (lists.fetcherFactories as Collection<*>).toMutableList()
        fifth = (lists.decoderFactories as Collection<*>).toMutableList()
    }

    companion object {

        /**
         * Fills every missing part of builder with defaults and writes them back into builder and
         * its sub-builders, then builds the config from the filled values. Because the defaults
         * are stored, a second call sees them as already set. Each slot must hold the sub-builder
         * type cast here or null. second is itself a PathBuilder used as a plain five-value
         * holder.
         */
        @JvmStatic
        fun buildGenericConfig(builder: PathBuilder): GenericConfig {
            var urlsBuilder = builder.first as com.appodeal.ads.regulator.n_2?
            if (urlsBuilder == null) {
                urlsBuilder = com.appodeal.ads.regulator.n_2()
            }
            builder.first = urlsBuilder
            builder.second = builder.second as PathBuilder? ?: PathBuilder(7, false)
            builder.third = builder.third as com.smaato.sdk.core.remoteconfig.global.e_2?
                ?: com.smaato.sdk.core.remoteconfig.global.e_2(0)
            builder.fourth = builder.fourth as ValueSlots? ?: ValueSlots(16)
            builder.fifth = builder.fifth as com.smaato.sdk.core.remoteconfig.global.b_2?
                ?: com.smaato.sdk.core.remoteconfig.global.b_2()
            // Each URL keeps any preset value and falls back to the build-config value only when
            // null.
            urlsBuilder.a = urlsBuilder.a as String? ?: BuildConfig.SOMA_API_URL
            urlsBuilder.b = urlsBuilder.b as String? ?: BuildConfig.SOMA_VIOLATIONS_AGGREGATOR_URL
            urlsBuilder.c = urlsBuilder.c as String? ?: BuildConfigProvider.getSOMA_UB_URL()
            urlsBuilder.d = urlsBuilder.d as String? ?: BuildConfigProvider.getPublisherConfigUrl()
            urlsBuilder.e = urlsBuilder.e as String? ?: BuildConfigProvider.getPublisherLogUrl()
            urlsBuilder.f = urlsBuilder.f as String? ?: BuildConfigProvider.getEVENT_LOG_URL()
            val urls = ConfigUrls(
                urlsBuilder.a as String?, urlsBuilder.b as String?, urlsBuilder.c as String?,
                urlsBuilder.d as String?, urlsBuilder.e as String?, urlsBuilder.f as String?, null
            )

            val propertiesBuilder = builder.second as PathBuilder
            // Only null triggers a property default: a null first becomes 1440, while an explicit
            // 0 stays 0.
            propertiesBuilder.first = propertiesBuilder.first as Int? ?: 1440
            propertiesBuilder.second = propertiesBuilder.second as Long? ?: 1200000L
            propertiesBuilder.third = propertiesBuilder.third as Double? ?: 0.01
            propertiesBuilder.fourth = propertiesBuilder.fourth as Long? ?: 0L
            val intProperty = propertiesBuilder.fifth as Int? ?: 5
            propertiesBuilder.fifth = intProperty
            val properties = ConfigProperties(
                propertiesBuilder.first as Int?,
                propertiesBuilder.second as Long?,
                propertiesBuilder.third as Double?,
                propertiesBuilder.fourth as Long?,
                intProperty,
                null
            )

            val featuresBuilder = builder.third as com.smaato.sdk.core.remoteconfig.global.e_2
            @Suppress("UNCHECKED_CAST")
            val features = ConfigFeatures(
                (featuresBuilder.b as HashMap<String, Any>?) ?: HashMap(),
                null
            )

            val sizesBuilder = builder.fourth as ValueSlots
            // Sizes fall back when null or negative: a first size of -1 becomes 20, while 0 is
            // kept.
            val firstSize = sizesBuilder.first as Int?
            if (firstSize == null || firstSize < 0) {
                sizesBuilder.first = 20
            }
            val secondSize = sizesBuilder.second as Int?
            if (secondSize == null || secondSize < 0) {
                sizesBuilder.second = 30
            }
            val sizes = ConfigButtonSizes(sizesBuilder.first as Int, sizesBuilder.second as Int, null)

            val delaysBuilder = builder.fifth as com.smaato.sdk.core.remoteconfig.global.b_2
            // Each delay entry gets its own default DelayOptions only when unset.
            if (delaysBuilder.a == null) {
                delaysBuilder.a = ConfigButtonDelays.DelayOptions(8, 5)
            }
            if (delaysBuilder.b == null) {
                delaysBuilder.b = ConfigButtonDelays.DelayOptions(5, 3)
            }
            val delays = ConfigButtonDelays(delaysBuilder.a, delaysBuilder.b, null)
            return GenericConfig(urls, properties, features, sizes, delays, null)
        }

        /**
         * Stores a frame of a local video as the main image when the ad has no remote image.
         */
        @JvmStatic
        fun extractVideoFrame(builder: PathBuilder, context: Context, uri: Uri?) {
            // Runs only when the main image has no remote URL and uri names an existing local
            // file; otherwise nothing happens. The frame at the reported duration, taken with
            // OPTION_CLOSEST_SYNC, is saved as a quality-100 JPEG in the native_cache_image cache
            // folder, named after the URI. Its path then becomes the local URI of assets.image.
            val mainImage: ImageData? = (builder.fourth as NativeAdData).mainImage as ImageData?
            var stream: FileOutputStream? = null
            var framePath: String? = null
            // TextUtils.isEmpty treats a null URL as empty, so an ad with no main image at all
            // also qualifies.
            if (TextUtils.isEmpty(mainImage?.remoteUrl) && uri != null && uri.path != null && File(uri.path).exists()) {
                val assets = builder.fifth as NativeMediaAssets
                val mainHandler: Handler = FileUtils.mainHandler
                // The retriever is released in the outer finally even when setDataSource or
                // extraction throws, and those exceptions still reach the caller.
                val retriever = MediaMetadataRetriever()
                try {
                retriever.setDataSource(context, uri)
                // The duration is in milliseconds, returned as a string. A non-numeric value would
                // throw from toLong.
                val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                if (duration != null) {
                    val frame = retriever.getFrameAtTime(duration.toLong(), MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                    if (frame != null) {
                        try {
                            val file = File(
                                FileUtils.getCacheDir(context, "native_cache_image"),
                                FileUtils.toFileName(uri.toString())
                            )
                            // A write failure is logged and leaves framePath null. The stream is
                            // flushed and closed in every case.
                            stream = FileOutputStream(file)
                            frame.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                            framePath = file.absolutePath
                        } catch (e: Exception) {
                            Logger.log(e)
                        } finally {
                            FileUtils.flushQuietly(stream)
                            FileUtils.closeQuietly(stream)
                        }
                    }
                }
                } finally {
                    retriever.release()
                }
                // The local URI is set only after the retriever is released and only when the file
                // was written; a null assets.image skips it.
                if (framePath != null) {
                    val localUri = Uri.parse(framePath)
                    assets.image?.setLocalUri(localUri)
                }
            }
        }

        /**
         * Appends an elliptical arc to [target] as a series of cubic Bézier segments.
         */
        @JvmStatic
        fun arcToBezier(
            target: PathTarget,
            startX: Double,
            startY: Double,
            endX: Double,
            endY: Double,
            radiusX: Double,
            radiusY: Double,
            rotationDegrees: Double,
            largeArc: Boolean,
            sweep: Boolean
        ) {
            // Rotates both endpoints by the negative rotation and divides by the radii, which
            // turns the ellipse into a unit circle whose center lies on the chord's perpendicular
            // bisector. Equal endpoints make distanceSquared 0, and nothing is drawn. The arc is
            // split into segments of at most π/4, and each segment becomes one cubicTo on the
            // target, which must be an AndroidPathTarget.
            var segmentStartX = startX
            var segmentStartY = startY
            // Converts degrees to radians, so 90 becomes π/2.
            val rotation = rotationDegrees / 180 * 3.141592653589793
            val cos = Math.cos(rotation)
            val sin = Math.sin(rotation)
            val unitStartX = (segmentStartY * sin + segmentStartX * cos) / radiusX
            val unitStartY = (segmentStartY * cos + -segmentStartX * sin) / radiusY
            val unitEndX = (endY * sin + endX * cos) / radiusX
            val unitEndY = (endY * cos + -endX * sin) / radiusY
            val deltaX = unitStartX - unitEndX
            val deltaY = unitStartY - unitEndY
            val two = 2.0
            val midX = (unitStartX + unitEndX) / two
            val midY = (unitStartY + unitEndY) / two
            val distanceSquared = deltaY * deltaY + deltaX * deltaX
            if (distanceSquared != 0.0) {
                // root times the chord vector has length sqrt(1 − d²/4), the distance from the
                // chord midpoint to the unit circle's center. For endpoints (1,0) and (0,1), d² is
                // 2, the discriminant is 0.25 and root is 0.5.
                val discriminant = 1.0 / distanceSquared - 0.25
                if (discriminant < 0.0) {
                    // Radii are too small for the endpoints: scale them up and retry
                    val scale = (Math.sqrt(distanceSquared) / 1.99999).toFloat().toDouble()
                    arcToBezier(
                        target, segmentStartX, segmentStartY, endX, endY, radiusX * scale, radiusY * scale,
                        rotationDegrees, largeArc, sweep
                    )
                    return
                }
                val root = Math.sqrt(discriminant)
                val scaledDeltaX = deltaX * root
                val scaledDeltaY = root * deltaY
                val centerX: Double
                val centerY: Double
                // Whether the large-arc and sweep flags agree picks which of the two possible
                // centers is used.
                if (largeArc == sweep) {
                    centerX = midX - scaledDeltaY
                    centerY = midY + scaledDeltaX
                } else {
                    centerX = midX + scaledDeltaY
                    centerY = midY - scaledDeltaX
                }
                var startAngle = Math.atan2(unitStartY - centerY, unitStartX - centerX)
                var sweepAngle = Math.atan2(unitEndY - centerY, unitEndX - centerX) - startAngle
                // Forces the sign of the angle to match the sweep flag: with sweep true and an
                // angle of −π/2, adding 2π gives 3π/2.
                if (sweep != (sweepAngle >= 0.0)) {
                    if (sweepAngle > 0.0) {
                        sweepAngle -= 6.283185307179586
                    } else {
                        sweepAngle += 6.283185307179586
                    }
                }
                // Scales the unit-circle center back by the radii and rotates it, returning it to
                // path coordinates.
                val scaledCenterX = centerX * radiusX
                val scaledCenterY = centerY * radiusY
                val arcCenterX = scaledCenterX * cos - scaledCenterY * sin
                val arcCenterY = scaledCenterY * cos + scaledCenterX * sin
                val four = 4.0
                // Uses one segment per π/4 of sweep, rounded up: a sweep of π gives 4 segments of
                // π/4 each.
                val segments = Math.ceil(Math.abs(sweepAngle * four / 3.141592653589793)).toInt()
                val cosRotation = Math.cos(rotation)
                val sinRotation = Math.sin(rotation)
                val cosStart = Math.cos(startAngle)
                val sinStart = Math.sin(startAngle)
                val negativeRadiusX = -radiusX
                val negRadiusXCos = negativeRadiusX * cosRotation
                val radiusYSin = radiusY * sinRotation
                val negRadiusXSin = negativeRadiusX * sinRotation
                val radiusYCos = radiusY * cosRotation
                val segmentAngle = sweepAngle / segments
                // This is the derivative of the ellipse point with respect to angle at the segment
                // start. Each pass reuses the previous end derivative as the next start.
                var startDerivativeX = negRadiusXCos * sinStart - radiusYSin * cosStart
                var segment = 0
                var startDerivativeY = cosStart * radiusYCos + sinStart * negRadiusXSin
                while (segment < segments) {
                    val angle = startAngle + segmentAngle
                    val sinAngle = Math.sin(angle)
                    val cosAngle = Math.cos(angle)
                    val segmentEndX = radiusX * cosRotation * cosAngle + arcCenterX - radiusYSin * sinAngle
                    val segmentEndY = radiusYCos * sinAngle + (radiusX * sinRotation * cosAngle + arcCenterY)
                    val endDerivativeX = negRadiusXCos * sinAngle - radiusYSin * cosAngle
                    val endDerivativeY = cosAngle * radiusYCos + sinAngle * negRadiusXSin
                    val angleDelta = angle - startAngle
                    val tan = Math.tan(angleDelta / two)
                    // alpha scales the tangents into control points. For a π/4 segment, tan(π/8) ≈
                    // 0.414 gives (√4.515 − 1)·sin(π/4)/3 ≈ 0.265.
                    val alpha = (Math.sqrt(3.0 * tan * tan + four) - 1) * Math.sin(angleDelta) / 3
                    (target as AndroidPathTarget).path.cubicTo(
                        (startDerivativeX * alpha + segmentStartX).toFloat(),
                        (startDerivativeY * alpha + segmentStartY).toFloat(),
                        (segmentEndX - alpha * endDerivativeX).toFloat(),
                        (segmentEndY - alpha * endDerivativeY).toFloat(),
                        segmentEndX.toFloat(),
                        segmentEndY.toFloat()
                    )
                    // The end point and end derivative become the next segment's start, so the
                    // segments join end to end.
                    segmentStartX = segmentEndX
                    segment++
                    startAngle = angle
                    startDerivativeY = endDerivativeY
                    startDerivativeX = endDerivativeX
                    segmentStartY = segmentEndY
                }
            }
        }
    }
}
