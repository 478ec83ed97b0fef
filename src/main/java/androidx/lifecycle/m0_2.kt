/*
 * Bundles several suspend bodies behind one function type. The private primary constructor stores
 * a variant number and seven captured slots, and each secondary constructor maps its arguments
 * into those slots. invoke dispatches on the variant to one private run method, which casts the
 * slots back to their types. The bodies cover repeating work tied to a lifecycle state, Unity Ads
 * initialization, analytics logging, cached media streaming, image decoding and memory caching,
 * and two flow producers. Each slot's meaning depends on the variant, so a constructor and the run
 * method it feeds must agree on positions.
 */
package androidx.lifecycle

import android.content.ContentResolver
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.Settings
import analyticsparams.GeneralParamsMapper
import androidx.collection.MutableScatterSet
import androidx.compose.runtime.snapshots.Snapshot
import coil.memory.MemoryCache
import com.appodeal.ads.AdNetworkInitializationListener
import com.appodeal.ads.AdNetworkMediationParams
import com.appodeal.ads.adapters.unityads.UnityadsNetwork
import com.appodeal.ads.adapters.unityads.`UnityadsNetwork$initialize$1$1`
import com.appodeal.ads.analytics.models.GeneralParams
import com.appodeal.ads.b2_2
import com.appodeal.ads.modules.common.internal.context.ContextProvider
import com.appodeal.ads.modules.common.internal.service.Service
import com.appodeal.ads.networking.LoadingError
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.c0_2
import com.moloco.sdk.internal.d0_2
import com.unity3d.ads.UnityAds
import engine.EngineResult
import engine.ImageEngine
import engine.PlaceholderState
import fetching.FetchOutcome
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import load.LoadOptions
import load.LoadRequest
import load.LoadSuccess
import loader.Components
import loader.LoadListener
import loader.LoaderImpl
import maps.toImmutableMap
import mediafile.isDownloadComplete
import memcache.BitmapMemoryCache
import observers.DurationScaleObserver
import policy.CachePolicies
import urlhash.cacheFileName
import work.RepeatingBlock

// Several suspend blocks share this class; `variant` selects the body and the
// captured slots hold that body's arguments.
class m0_2 private constructor(
    val variant: Int,
    val capturedA: Any?,
    val capturedB: Any?,
    val capturedC: Any?,
    val capturedD: Any?,
    val capturedE: Any?,
    val capturedF: Any?,
    val capturedG: Any?
) : suspend (Any?) -> Any? {

    /**
     * Puts first, second and text in slots A, B and C and nulls the rest. This fits run_an, which
     * reads only A to C and uses C as the event name.
     */
    constructor(variant: Int, first: Any?, second: Any?, text: String) :
        this(variant, first, second, text, null, null, null, null)

    /**
     * Always builds variant 0. The order differs from the parameters: state goes to B, block to C
     * and scope to D, matching the casts in run_lc.
     */
    constructor(lifecycle: Lifecycle, state: Lifecycle.State, scope: CoroutineScope, block: RepeatingBlock) :
        this(0, lifecycle, state, block, scope, null, null, null)

    /**
     * Fixes variant 5. run_ic then finds the listener in A, key in B, placeholder in C, options in
     * D, engine in E, request in F and data in G.
     */
    constructor(
        engine: ImageEngine,
        request: LoadRequest,
        data: Any?,
        options: LoadOptions,
        listener: LoadListener,
        key: MemoryCache.Key?,
        placeholder: PlaceholderState?
    ) : this(5, listener, key, placeholder, options, engine, request, data)

    /**
     * Fixes variant 4. The fetch result, components and options stay boxed in Ref.ObjectRef, so
     * run_cl reads their element when invoked, not when this object is built.
     */
    constructor(
        engine: ImageEngine,
        fetchRef: Ref.ObjectRef<*>,
        componentsRef: Ref.ObjectRef<*>,
        request: LoadRequest,
        data: Any?,
        optionsRef: Ref.ObjectRef<*>,
        listener: LoadListener
    ) : this(4, data, optionsRef, listener, request, fetchRef, componentsRef, engine)

    /**
     * Third, fourth and fifth go to A, B and C, second to D and first to G, leaving E and F null.
     * This fills every slot that run_mc, run_uw and run_as read. For run_as that means first is
     * the resolver, second the uri, third the observer, fourth the channel and fifth the context.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, variant: Int) :
        this(variant, third, fourth, fifth, second, null, null, first)

    /**
     * Fixes variant 6 and keeps only the block, in slot C, for run_co.
     */
    constructor(block: () -> Any?) :
        this(6, null, null, block, null, null, null, null)

    /**
     * Only variants 6 and 7 use the receiver, casting it to the collector they emit into. Any
     * variant other than 0 to 6 falls through to run_as.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        return when (variant) {
            0 -> run_lc()
            1 -> run_uw()
            2 -> run_an()
            3 -> run_mc()
            4 -> run_cl()
            5 -> run_ic()
            6 -> run_co(receiver as FlowCollector<Any?>)
            else -> run_as(receiver as FlowCollector<Any?>)
        }
    }

    // Observes the lifecycle until cancelled, then cancels the started job and removes the observer.
    private suspend fun run_lc(): Any? {
        val container = capturedA as Lifecycle
        // A destroyed lifecycle emits no further events, so nothing is started or observed.
        if (container.currentState == Lifecycle.State.DESTROYED) {
            return Unit
        }
        // Both refs are filled inside the suspend callback, but the finally block needs them to
        // stop the job and detach the observer.
        val task = Ref.ObjectRef<Job?>()
        val observer = Ref.ObjectRef<LifecycleObserver?>()
        try {
            val state = capturedB as Lifecycle.State
            val scope = capturedD as CoroutineScope
            val body = capturedC as RepeatingBlock
            // The coroutine stays suspended here while the observer reacts to lifecycle events.
            // Cancelling the caller ends the wait and runs the finally block.
            suspendCancellableCoroutine<Unit> { cont ->
                val startEvent = m_2.c(state)
                val cancelEvent = m_2.a(state)
                val mutex = Mutex()
                val entry = l0_2(startEvent, task, scope, cancelEvent, cont, mutex, body)
                observer.element = entry
                container.addObserver(entry)
            }
        } finally {
            // Runs on resume, cancellation or failure alike, so no job is left running and the
            // lifecycle drops the observer.
            task.element?.cancel(null)
            observer.element?.let { container.removeObserver(it) }
        }
        return Unit
    }

    // Unity Ads network initialization.
    private suspend fun run_uw(): Any? {
        val mediationParams = capturedC as AdNetworkMediationParams
        val contextProvider = capturedA as ContextProvider
        val unityadsParams = capturedG as com.appodeal.ads.adapters.unityads.d_2
        val callback = capturedD as AdNetworkInitializationListener
        val network = capturedB as UnityadsNetwork
        val appKey = unityadsParams.a
        // An empty key ends initialization with IncorrectAdunit before any SDK call.
        if (appKey.isEmpty()) {
            callback.onInitializationFailed(LoadingError.IncorrectAdunit)
            return Unit
        }
        val appCtx = contextProvider.applicationContext
        val secondParam = unityadsParams.b
        network.unityMetaData
        val restrictedData = mediationParams.getRestrictedData()
        // Runs on the IO dispatcher and completes before the initialized check below.
        withContext(
            Dispatchers.IO,
            com.appodeal.ads.adapters.unityads.f_2(restrictedData, appCtx, secondParam, null, 0) as suspend CoroutineScope.() -> Unit
        )
        // If the SDK is already initialized, the callback finishes at once and UnityAds.initialize
        // is not called again.
        if (network.isInitialized()) {
            callback.onInitializationFinished()
            return Unit
        }
        network.unityMetaData
        withContext(
            Dispatchers.IO,
            com.appodeal.ads.adapters.unityads.e_2(appCtx, null, 1) as suspend CoroutineScope.() -> Unit
        )
        // Impression events are subscribed before UnityAds.initialize is called.
        network.subscribeOnImpressionEvents(appCtx)
        // Completion reaches callback later through the wrapping listener, and this method returns
        // without waiting for it.
        UnityAds.initialize(
            contextProvider.applicationContext,
            appKey,
            mediationParams.isTestMode(),
            `UnityadsNetwork$initialize$1$1`(callback),
        )
        return Unit
    }

    // Logs an event to every analytics service; the outcome is returned as a Result.
    private suspend fun run_an(): Any? {
        val source = capturedA as com.appodeal.ads.analytics.impl.c_2
        val params = capturedB as Map<String, Any?>
        val name = capturedC as String
        // runCatching turns any exception, from a failed cast to a service error, into a failed
        // Result instead of throwing.
        return runCatching {
            val general = source.c.invoke() as GeneralParams?
            val generalMap = if (general != null) GeneralParamsMapper.toMap(general) else null
            // Map plus lets the caller's params win. For general {a=1, b=2} and params {b=3}, the
            // merged map is {a=1, b=3}. With no general params, only params remain.
            val all = (generalMap ?: emptyMap()) + params
            // first suspends until source.b emits a value the predicate accepts, then uses that
            // value as the set of services.
            val events = source.b.first(com.appodeal.ads.analytics.breadcrumbs.ConditionSuspendLambda(2, null, 3) as suspend (Any?) -> Boolean) as Set<Service>
            val coreParams = com.appodeal.ads.analytics.impl.c_2.a(source, all)
            // An exception from one service leaves the loop, so the services after it are skipped.
            for (service in events) {
                service.logEvent(name, coreParams)
            }
        }
    }

    // Streams a media file, starting a download under a per-url lock when it is not cached yet.
    private suspend fun run_mc(): Any? {
        val completed = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.h_2.a
        val repository = capturedB as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.l_2
        val url = capturedA as String
        MolocoLogger.info(
            "MediaCacheRepository",
            "Streaming media for: " + url
        )
        // An empty url is rejected before any lock is created for it.
        if (url.isEmpty()) {
            return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.d_2(
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaErrorKind.INVALID_URL_ERROR
            )
        }
        // getOrPut makes one mutex per url, so calls for the same url run one at a time while
        // different urls proceed independently. This method never removes mutexes from the map.
        val lock = repository.e.getOrPut(url) { Mutex() }
        val downloadParam = capturedC as String
        // The returns inside this block leave run_mc directly, and withLock still releases the
        // mutex on the way out.
        return lock.withLock {
            val cacheDir = repository.a()
            val activeDownloads = repository.f
            val downloadTasks = repository.g
            // A c0_2 result returns its field a unchanged. Only a d0_2 result leads to a file and
            // a possible download.
            when (cacheDir) {
                is c0_2 -> cacheDir.a
                is d0_2 -> {
                    val mediaFile = File(
                        cacheDir.a as File,
                        cacheFileName(url)
                    )
                    MolocoLogger.info(
                        "MediaCacheRepository",
                        "Going to download the media file to location: " +
                            mediaFile.absolutePath
                    )
                    val inProgressDownload = downloadTasks[url]
                    // A url already marked active returns the stored task's value, or a new e_2
                    // for the file if none is stored. It never starts a second download.
                    if (activeDownloads.contains(url)) {
                        MolocoLogger.info(
                            "MediaCacheRepository",
                            "Media file is already being downloaded, so returning in progress status for url: " +
                                url
                        )
                        return if (inProgressDownload != null) {
                            inProgressDownload.a
                        } else {
                            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.e_2(mediaFile, completed)
                        }
                    }
                    // A file that isDownloadComplete reports as finished is returned as c_2
                    // without changing either download collection.
                    if (mediaFile.isDownloadComplete()) {
                        return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.c_2(mediaFile)
                    }
                    MolocoLogger.info(
                        "MediaCacheRepository",
                        "Media file needs to be downloaded: ".plus(url)
                    )
                    // The url is marked active and its task stored before launch, so a later call
                    // under the same lock takes the in-progress branch.
                    activeDownloads.add(url)
                    val download = downloadTasks.getOrPut(url) {
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.b_2(
                            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.e_2(mediaFile, completed)
                        )
                    }
                    // launch returns at once and the download continues in repository.d's scope.
                    // download.a is returned, and the lock released, without waiting for the
                    // download.
                    repository.d.launch(
                        block = b2_2(
                            repository,
                            url,
                            mediaFile,
                            downloadParam,
                            download,
                            null,
                            4
                        ) as suspend CoroutineScope.() -> Unit
                    )
                    download.a
                }
            }
        }
    }

    // Decodes the fetched data with the captured components.
    private suspend fun run_cl(): Any? {
        // Each ref's element is read at this moment, so a value assigned after construction but
        // before invoke is the one passed to decode.
        return ImageEngine.decode(
            capturedG as ImageEngine,
            (capturedE as Ref.ObjectRef<*>).element as FetchOutcome,
            (capturedF as Ref.ObjectRef<*>).element as Components,
            capturedD as LoadRequest,
            capturedA,
            (capturedB as Ref.ObjectRef<*>).element as LoadOptions,
            capturedC as LoadListener
        )
    }

    // Runs the request and stores the resulting bitmap in the memory cache when writing is enabled.
    private suspend fun run_ic(): Any? {
        val engine = capturedE as ImageEngine
        val cacheKey = capturedB as MemoryCache.Key?
        val result: EngineResult = ImageEngine.execute(
            engine,
            capturedF as LoadRequest,
            capturedG,
            capturedD as LoadOptions,
            capturedA as LoadListener
        )
        val loaderHolder = engine.imageLoaderHolder
        // Decides whether LoadSuccess reports the memory cache key; if nothing was stored, that
        // key is null.
        var cached = false
        // Stores the result only when the policy allows writes, both a memory cache and a key
        // exist, and the drawable is a BitmapDrawable. Any other drawable is returned uncached.
        if (CachePolicies.isWriteEnabled((capturedF as LoadRequest).memoryCachePolicy)) {
            val memoryCache = (loaderHolder.value as LoaderImpl).memoryCache.value as BitmapMemoryCache?
            if (memoryCache != null && cacheKey != null) {
                val bitmap = (result.drawable as? BitmapDrawable)?.bitmap
                if (bitmap != null) {
                    // The extras record whether the image was sampled and, when present, the disk
                    // cache key.
                    val extras = LinkedHashMap<String, Any>()
                    extras["coil#is_sampled"] = result.isSampled
                    val diskCacheKey = result.diskCacheKey
                    if (diskCacheKey != null) {
                        extras["coil#disk_cache_key"] = diskCacheKey
                    }
                    // The key is rebuilt from its string and its extras passed through
                    // toImmutableMap before the bitmap is stored in the strong cache.
                    memoryCache.strongCache.set(
                        MemoryCache.Key(cacheKey.key, toImmutableMap(cacheKey.extras)),
                        bitmap,
                        toImmutableMap(extras)
                    )
                    cached = true
                }
            }
        }
        // The last flag is true only when a placeholder exists and its cached flag is set.
        val placeholder = capturedC as PlaceholderState?
        return LoadSuccess(
            result.drawable,
            capturedF as LoadRequest,
            result.dataSource,
            if (cached) cacheKey else null,
            result.diskCacheKey,
            result.isSampled,
            placeholder != null && placeholder.cached
        )
    }

    // Emits the block's value and re-emits whenever a snapshot change touches what it read.
    private suspend fun run_co(collector: FlowCollector<Any?>): Nothing {
        val block = capturedC as () -> Any?
        val readSet = MutableScatterSet<Any>()
        // Records every state object the block reads inside the read-only snapshot. The set is
        // cleared before each re-run, so it holds only the latest run's reads.
        val readObserver: (Any) -> Unit = { readSet.add(it) }
        // With unlimited capacity, trySend from the apply observer is never refused for a full
        // buffer, so change sets are not dropped.
        val appliedChanges = Channel<Set<Any>>(Channel.UNLIMITED)
        // Registered before the first run, so changes applied while the block runs are still
        // queued.
        val unregisterApplyObserver = Snapshot.registerApplyObserver { changed, _ ->
            appliedChanges.trySend(changed)
        }
        try {
            // The snapshot is disposed even if the block throws; the exception then ends the flow.
            var lastValue = Snapshot.takeSnapshot(readObserver).run {
                try {
                    enter(block)
                } finally {
                    dispose()
                }
            }
            collector.emit(lastValue)
            while (true) {
                var found = false
                // Waits for one change set, then drains the queued ones without suspending, so a
                // burst of applies causes at most one re-run.
                var changed = appliedChanges.receive()
                while (true) {
                    // Once found is true, short-circuiting skips the check, but the queue is still
                    // drained.
                    found = found || readSet.any { it in changed }
                    changed = appliedChanges.tryReceive().getOrNull() ?: break
                }
                if (found) {
                    readSet.clear()
                    val newValue = Snapshot.takeSnapshot(readObserver).run {
                        try {
                            enter(block)
                        } finally {
                            dispose()
                        }
                    }
                    // Equal results are not emitted again. If the block returned 3 and returns 3
                    // again, the collector sees nothing new.
                    if (newValue != lastValue) {
                        collector.emit(newValue)
                        lastValue = newValue
                    }
                }
            }
        } finally {
            // The loop never ends normally, so this runs on cancellation or an exception and stops
            // further change sets from being queued.
            unregisterApplyObserver.dispose()
        }
    }

    // Emits the animator duration scale each time the settings observer signals a change.
    private suspend fun run_as(collector: FlowCollector<Any?>): Any? {
        val cr = capturedG as ContentResolver
        val observer = capturedA as DurationScaleObserver
        // Registered for this exact uri only, since notifyForDescendants is false.
        cr.registerContentObserver(capturedD as Uri, false, observer)
        try {
            val iterator = (capturedB as Channel<*>).iterator()
            // Nothing is emitted until the first channel element arrives. Each element triggers
            // one read and its own value is ignored. The loop ends when the channel closes.
            while (iterator.hasNext()) {
                iterator.next()
                // Settings.Global.getFloat returns 1.0 when the setting is absent or not a valid
                // float.
                collector.emit(
                    Settings.Global.getFloat(
                        (capturedC as Context).contentResolver,
                        "animator_duration_scale",
                        1.0f
                    )
                )
            }
        } finally {
            // Unregistering in finally covers both cancellation of the collector and the channel
            // closing.
            cr.unregisterContentObserver(observer)
        }
        return Unit
    }
}
