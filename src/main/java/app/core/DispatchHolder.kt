/*
 * Bundles many unrelated behaviours in one class: each constructor picks an integer kind and fills
 * the two untyped slots, primary and secondary, and each interface method casts those slots to the
 * types its matching constructor stored. A method called on a holder built for another purpose
 * fails at its first cast. Some behaviours need paired calls on the same instance. acquire creates
 * a kind 18 holder that owns a file channel and its lock, and release frees both. snapshot freezes
 * a copy of primary into secondary on its first call. Kind 26 keeps a concurrent serializer cache
 * in secondary.
 */
package app.core

import android.content.Context
import android.media.MediaCodec
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.view.Choreographer
import androidx.lifecycle.d0_2
import audio.SampleProcessor
import callbacks.DeferredCallback
import captions.CaptionRenderer
import clients.ClientDefaults
import clients.ClientOptions
import clients.ClientSetup
import codec.CodecAdapter
import codecs.CodecAdapterFactory
import codecs.CodecConfig
import com.moloco.sdk.internal.publisher.e0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.a0_2
import components.ComponentProvider
import configstore.ConfigCache
import configstore.ConfigSnapshot
import deferred.DeferredValue
import errors.ConfigParseException
import executor.MainThreadExecutor
import flows.FlowErrors
import futures.SettableResult
import handlers.Policy
import inject.ObjectFactory
import inject.ObjectSource
import listing.ItemSource
import listing.ListCopies
import loading.ResponseParser
import manifests.CopyableManifest
import markers.Marker
import media.CryptoPatterns
import motion.MotionRenderer
import pipeline.ProcessorChain
import platform.PlatformConfig
import playback.PlaybackListener
import playback.PlaybackStats
import playback.TrackRenderer
import providers.ValueProvider
import rollouts.RolloutEntryBuilder
import rollouts.RolloutSnapshot
import serializers.CachedSerializer
import serializers.SerializerCache
import services.ServiceInfo
import services.SettingsRepository
import services.SettingsSource
import services.SettingsStore
import shared.Strategy
import sound.SoundSink
import sound.SoundTrackRenderer
import spans.MetadataSpan
import spans.SpanCallback
import spans.SpanMetadata
import spans.SpannableResult
import states.OperationState
import storage.FileStore
import store.EntryStore
import streams.SourceInputStream
import support.Defaults
import tags.TagRenderer
import util.Diagnostics
import values.ValueHolder
import video.VideoTrackRenderer
import workers.ContextBoundService
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.KSerializer
import org.json.JSONException

/**
 * Multi-purpose holder: [kind] selects the behaviour, [primary] and [secondary] hold its state.
 */
class DispatchHolder : androidx.work.x_2, Marker, Flow<Any?>,
    SpanCallback, CodecAdapterFactory, ObjectFactory, ResponseParser, SerializerCache {
    /**
     * Selects the branch in get(), collect() and the kind-taking constructor; other methods do not
     * read it and simply assume their own slot layout.
     */
    @JvmField
    val kind: Int
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null

    /**
     * Leaves both slots null; onMatch, for example, builds its result lazily the first time
     * primary is null.
     */
    constructor(kind: Int, c: Char) {
        this.kind = kind
    }

    constructor(kind: Int, b: Any?, c: Any?) {
        this.kind = kind
        primary = b
        secondary = c
    }

    constructor(
        c: PlatformConfig,
        context: Context,
    ) {
        kind = 28
        secondary = c
        val applicationContext = context.applicationContext
        primary = applicationContext
    }

    constructor(tokenProvider: ComponentProvider, instanceId: ComponentProvider, appCheckDeferred: DeferredValue, executor: Executor) {
        kind = 8
        primary = executor
        secondary = AtomicReference<Any?>()
        // secondary starts as an empty AtomicReference, and this holder is handed to a callback
        // that runs once the deferred value becomes available.
        appCheckDeferred.whenAvailable(DeferredCallback(this, 1))
    }

    /**
     * The byte only sets this overload apart from the others. For kind 7, the DataOutputStream in
     * secondary writes into the 512-byte-initial buffer in primary, so bytes written through
     * secondary are read back from primary.
     */
    constructor(
        b: Byte,
        kind: Int,
    ) {
        this.kind = kind
        when(kind) {
            7 -> {
                val stream = ByteArrayOutputStream(512)
                primary = stream
                secondary = DataOutputStream(stream)
            }
            11 -> {
                // Both values belong to the calling thread: Choreographer.getInstance() throws on
                // a thread without a Looper, and Looper.myLooper() returns that same thread's
                // looper.
                primary = Choreographer.getInstance()
                secondary = Looper.myLooper()
            }
            23 -> primary = HashMap<Any, Any>()
            24 -> {
                primary = com.appodeal.ads.utils.reflection.a_2(4)
                secondary = EntryStore()
            }
            else -> {
                // Both slots must be filled before setState, which casts primary and completes
                // secondary.
                primary = androidx.lifecycle.e0_2()
                secondary = SettableResult()
                setState(androidx.work.x_2.X7)
            }
        }
    }

    constructor(b: ComponentProvider) {
        kind = 10
        secondary = Defaults.create()
        primary = b
    }

    /**
     * createAdapter later calls get() on each of these and uses the results as the callback and
     * queueing threads of every codec adapter it builds.
     */
    constructor(i1: Int) {
        kind = 16
        val c = com.google.android.exoplayer2.mediacodec.c_2(i1, 4)
        val c1 = com.google.android.exoplayer2.mediacodec.c_2(i1, 5)
        primary = c
        secondary = c1
    }

    constructor(b: Flow<Any?>, function: suspend (FlowCollector<Any?>, Throwable) -> Unit) {
        kind = 4
        primary = b
        secondary = function
    }

    constructor(b: Context) {
        kind = 6
        primary = b
        secondary = Strategy(10)
    }

    constructor(function: (Any?) -> Any?) {
        kind = 26
        primary = function
        secondary = ConcurrentHashMap<Any?, Any?>()
    }

    constructor(b: android.media.MediaCodec.CryptoInfo) {
        kind = 3
        primary = b
        secondary = CryptoPatterns.create()
    }

    constructor(s1: ItemSource, c: IntArray) {
        kind = 21
        primary = ListCopies.copyOf(s1)
        secondary = c
    }

    /**
     * Copies two parallel lists into primitive arrays of list's size; list1 must hold at least
     * that many elements, or an IndexOutOfBoundsException is thrown. Example: [3, 7] and [0.2,
     * 0.9] give primary [3, 7] and secondary [0.2, 0.9].
     */
    constructor(list: ArrayList<Int>, list1: ArrayList<Float>) {
        kind = 14
        val size = list.size
        primary = IntArray(size)
        secondary = FloatArray(size)

        for(i in 0 until size) {
            (primary as IntArray)[i] = list[i]
            (secondary as FloatArray)[i] = list1[i]
        }
    }

    constructor(
        i1: Int,
        i2: Int,
    ) {
        kind = 14
        primary = intArrayOf(i1, i2)
        // Pairs the two ints with evenly spaced fractions: i1 goes with 0.0 and i2 with 1.0. The
        // three-int overload below adds 0.5 for the middle value.
        secondary = floatArrayOf(0.0f, 1.0f)
    }

    constructor(
        i1: Int,
        i2: Int,
        i3: Int,
    ) {
        kind = 14
        primary = intArrayOf(i1, i2, i3)
        secondary = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    /**
     * Resolves its providers on every call, so each call builds a new object: kind 2 gives a
     * ClientSetup, kind 17 a SettingsRepository, and any other kind a ContextBoundService.
     */
    override fun get(): Any {
        return when(kind) {
            2 -> {
                val l = Strategy(2)
                val g = Policy(2)
                val o1 = (primary as ValueProvider).get()
                val c = secondary as ValueProvider
                val k = o1 as ClientOptions
                val f = ClientDefaults.DEFAULT
                ClientSetup(l, g, f, k, c)
            }
            17 -> {
                val b1 = (primary as ValueProvider).get() as SettingsSource
                val c1 = (secondary as ObjectSource).get() as SettingsStore
                SettingsRepository(b1, c1)
            }
            else -> {
                val b = (primary as ValueProvider).get() as ServiceInfo
                val a1 = (secondary as ValueHolder).value as CoroutineContext
                ContextBoundService(b, a1)
            }
        }
    }

    override fun getResult() = primary as SpannableResult?

    override suspend fun collect(l: FlowCollector<Any?>) {
        // Kind 4 collects upstream and passes any returned failure to the stored handler together
        // with the same collector. Any other kind collects primary through a wrapper built from
        // the collector and secondary.
        when(kind) {
            4 -> {
                // A failure of the upstream flow is handed to the stored handler
                val e = FlowErrors.collectCatching(primary as Flow<Any?>, l) as Throwable?
                if(e != null) {
                    (secondary as suspend (FlowCollector<Any?>, Throwable) -> Unit).invoke(l, e)
                }
            }
            else -> (primary as Flow<Any?>).collect(a0_2(l, secondary, 5))
        }
    }

    override fun onMatch(
        sequence: CharSequence,
        i1: Int,
        i2: Int,
        s: SpanMetadata,
    ): Boolean {
        // When the flags contain bit value 4, no span is added, but the method still returns true.
        if((s.flags and 4) > 0) {
            return true
        }
        // An existing Spannable is wrapped as it is, so later spans land on the caller's object;
        // any other CharSequence is first copied into a SpannableString.
        if(primary == null) {
            primary = SpannableResult(
                if(sequence is Spannable) {
                    sequence
                }
                else SpannableString(sequence)
            )
        }
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of i1..i2 does
        // not extend the span.
        val t = MetadataSpan(s)
        (primary as SpannableResult).setSpan(t, i1, i2, 33)
        return true
    }

    @Throws(IOException::class)
    override fun parse(uri: Uri, j: SourceInputStream): CopyableManifest {
        // Delegates the parsing, then copies the manifest with the stored list only when that list
        // is non-empty; a null or empty list returns the parsed manifest unchanged.
        val l = (primary as ResponseParser).parse(uri, j) as CopyableManifest
        val c = secondary as List<*>?
        return if(c.isNullOrEmpty()) {
            l
        }
        else l.copy(c) as CopyableManifest
    }

    companion object {
        @JvmStatic
        fun acquire(context: Context): DispatchHolder? {
            var channel: FileChannel? = null
            var lock: FileLock? = null

            try {
                // FileChannel.lock() blocks until no other process holds a lock on this file. It
                // throws OverlappingFileLockException when this process already holds an
                // overlapping one.
                val lockFile = File(context.filesDir, "generatefid.lock")
                channel = RandomAccessFile(lockFile, "rw").channel

                lock = channel.lock()

                // Kind 18 layout: the channel goes in primary and the lock in secondary, which is
                // the order release() casts them in.
                return DispatchHolder(18, channel, lock)
            }
            catch(e: Throwable) {
                // Only I/O failures, errors and overlapping locks are ignored
                if(e !is IOException && e !is Error && e !is OverlappingFileLockException) {
                    // Any other Throwable is rethrown unchanged.
                    throw e
                }
                Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e)
                // Frees whatever was obtained before the failure, lock first and channel second;
                // errors during this cleanup are swallowed, so the caller still gets null.
                if(lock != null) {
                    try {
                        lock.release()
                    }
                    catch(e2: IOException) {
                    }
                }

                if(channel != null) {
                    try {
                        channel.close()
                    }
                    catch(e2: IOException) {
                    }
                }
            }
            return null
        }
    }

    /**
     * Afterwards getResult returns null, and the next onMatch starts a fresh result.
     */
    fun clear() {
        primary = null
        secondary = null
    }

    /**
     * Looks up a key derived from kc. On a miss, the function in primary builds the serializer,
     * and putIfAbsent keeps whichever wrapper was stored first when threads race. Every caller
     * therefore gets the same serializer per key, even though the function may run more than once.
     */
    override fun serializerFor(kc: KClass<*>): KSerializer<*> {
        val c = secondary as ConcurrentHashMap<Any?, Any?>
        val c1 = e0_2.v(kc)
        var o1 = c.get(c1)
        if(o1 == null) {
            o1 = CachedSerializer(
                (primary as Function1<KClass<*>, KSerializer<*>>).invoke(kc)
            ) as Any
            val o2 = c.putIfAbsent(c1, o1)
            if(o2 != null) {
                o1 = o2
            }
        }
        return (o1 as CachedSerializer).serializer
    }

    fun createMarker() {
        // createNewFile only creates the marker and returns false if the file already exists. An
        // IOException is logged and not thrown.
        val b = primary as String
        try {
            val c = secondary as FileStore
            File(c.directory as File, b).createNewFile()
            return
        }
        catch(e: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: ".plus(b), e)
            return
        }
    }

    @Throws(IOException::class)
    override fun createAdapter(f: CodecConfig): CodecAdapter {
        // The codec is created by the exact name from the config, and each adapter takes a
        // HandlerThread from each of the two holders set up by the Int constructor.
        val a1 = f.codecInfo.name
        var k: CodecAdapter? = null
        var codec: MediaCodec? = null

        try {
            Diagnostics.beginSection("createCodec:$a1")
            codec = MediaCodec.createByCodecName(a1)

            k = CodecAdapter(
                codec,
                (primary as com.google.android.exoplayer2.mediacodec.c_2).get() as HandlerThread,
                (secondary as com.google.android.exoplayer2.mediacodec.c_2).get() as HandlerThread
            )

            Diagnostics.endSection()

            // Configuration happens after the section is ended; a failure here still reaches the
            // catch below.
            CodecAdapter.configure(k, f.format, f.surface, f.crypto)
            return k
        }
        catch(e: Exception) {
            // Once the adapter exists it owns the codec and is released instead; the original
            // exception is always rethrown.
            if(k == null) {
                codec?.release()
            }
            else {
                k.release()
            }
            throw e
        }
    }

    /**
     * Posts a runnable that carries this holder and the stats to the handler in primary; when
     * primary is null, nothing is posted.
     */
    fun dispatchCounters(e: PlaybackStats) {
        synchronized(e) {}
        val b = primary as Handler?
        if(b != null) {
            b.post(
                net.pubnative.lite.sdk.viewability.a_2(
                    12,
                    this,
                    e
                )
            )
        }
    }

    @Throws(ConfigParseException::class)
    fun parseRollouts(d: ConfigSnapshot): RolloutSnapshot {
        // Builds one rollout entry per metadata object. The value for the entry's first affected
        // key comes from the primary cache, else from the secondary cache, else "". Example: with
        // key k missing from primary and set to "v" in secondary, the value is "v"; with k missing
        // from both, it is "". A JSONException in any entry aborts the whole parse as a
        // ConfigParseException.
        val g = d.rolloutsMetadata
        val f = d.templateVersion
        val set = HashSet<Any?>()
        var i = 0

        while(i < g.length()) {
            try {
                val jsonObject = g.getJSONObject(i)
                val string = jsonObject.getString("rolloutId")
                val jsonArray = jsonObject.getJSONArray("affectedParameterKeys")
                if(jsonArray.length() > 1) {
                    Log.w("FirebaseRemoteConfig", String.format("Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s", string, jsonArray))
                }

                // With an empty key array, optString yields "", so s1 is never null.
                val s1 = jsonArray.optString(0, "")
                // The current snapshot is re-read for every entry rather than once per call.
                val d1 = (primary as ConfigCache).current()
                var string1: String? = null;
                if(d1 != null) {
                    try {
                        string1 = d1.configs.getString(s1)
                    }
                    catch(e: JSONException) {
                        string1 = null
                    }
                }

                var s2: String?
                var d2: ConfigSnapshot?
                if(string1 == null) {
                    d2 = (secondary as ConfigCache).current()
                    s2 = null
                    if(d2 != null) {
                        try {
                            s2 = d2.configs.getString(s1)
                        }
                        catch(e: JSONException) {
                            s2 = null
                        }
                    }

                    if(s2 == null) {
                        s2 = ""
                    }
                }
                else {
                    s2 = string1
                }

                val b = RolloutEntryBuilder()
                if(string == null) {
                    throw NullPointerException("Null rolloutId")
                }
                b.rolloutId = string
                val string2 = jsonObject.getString("variantId")
                if(string2 == null) {
                    throw NullPointerException("Null variantId")
                }
                b.variantId = string2
                if(s1 == null) {
                    throw NullPointerException("Null parameterKey")
                }
                b.parameterKey = s1
                b.parameterValue = s2
                b.templateVersion = f
                b.setFlags = b.setFlags or 1
                set.add(b.build())
                ++i
            }
            catch(e: JSONException) {
                throw ConfigParseException("Exception parsing rollouts metadata to create RolloutsState.", e)
            }
        }
        return RolloutSnapshot(set)
    }

    /**
     * The first call copies primary into an unmodifiable map and caches it in secondary; later
     * changes to primary are not reflected. Synchronization keeps concurrent first calls from
     * building two copies.
     */
    @Synchronized
    fun snapshot(): Map<Any, Any> {
        if(secondary == null) {
            secondary = Collections.unmodifiableMap(
                HashMap(primary as Map<Any, Any>)
               )
        }
        return secondary as Map<Any, Any>
    }

    /**
     * Swaps in the new state under the lock object from primary. It posts a runnable to the main
     * thread only when the previous state equalled d0_2.k. The result in secondary is completed
     * with the state for w_2 and with its carried exception for u_2; any other state leaves it
     * pending.
     */
    fun setState(f: OperationState) {
        val b = primary as androidx.lifecycle.e0_2
        val i1: Int
        synchronized(b.a) {
            i1 = if(b.f == d0_2.k) 1 else 0
            b.f = f
        }
        if((i1 != 0)) {
            MainThreadExecutor.getInstance().post(b.j)
        }
        if(f is androidx.work.w_2) {
            (secondary as SettableResult).set(f as androidx.work.w_2)
            return
        }
        if(f is androidx.work.u_2) {
            (secondary as SettableResult).setException((f as androidx.work.u_2).c)
        }
    }

    /**
     * Expects the kind 18 layout from acquire; the lock is released before the channel is closed.
     * An IOException is logged and ignored.
     */
    fun release() {
        try {
            (secondary as FileLock).release()
            (primary as FileChannel).close()
            return
        }
        catch(e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
            return
        }
    }

    /**
     * Returns exactly five renderers in a fixed order: video, sound, captions, tags, motion. Each
     * listener is passed to one of them: v to video, v1 to sound, v3 to captions and v4 to tags.
     */
    fun createRenderers(handler: Handler, v: PlaybackListener, v1: PlaybackListener, v3: PlaybackListener, v4: PlaybackListener): Array<TrackRenderer> {
        val list = ArrayList<TrackRenderer>()
        val b = primary as Context
        val c = secondary as Strategy
        list.add(
            VideoTrackRenderer(
                b,
                c,
                handler,
                v
            )
        )
        val i1 = com.moloco.sdk.internal.ilrd.i(primary as Context)
        Diagnostics.checkState(!i1.b)
        i1.b = true
        // Fields still unset are filled before the SoundSink is built from this object.
        if(i1.e == null) {
            i1.e = ProcessorChain(arrayOf<SampleProcessor>())
        }
        if(i1.g == null) {
            i1.g = io.sentry.config.d_2(
                primary as Context,
                10
            )
        }
        val v5 = SoundSink(i1)
        list.add(
            SoundTrackRenderer(
                (primary as Context),
                (secondary as Strategy),
                handler,
                v1,
                v5
            )
        )
        list.add(
            CaptionRenderer(
                v3,
                handler.looper
            )
        )
        list.add(
            TagRenderer(
                v4,
                handler.looper
            )
        )
        list.add(MotionRenderer())
        return list.toTypedArray()
    }
}
