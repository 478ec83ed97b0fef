/*
 * ComponentHandler is one class that plays many unrelated roles. The constructor used picks the
 * type code and fills the two untyped slots, first and second, and each method casts those slots
 * to the types it needs. A method called on an instance built for another role therefore fails
 * with a ClassCastException instead of doing anything useful. The roles include extension loading,
 * a cached read-only map, a tagged logger, theme and constraint-set loading, pointer hit-path
 * building and dispatch, persisted installation JSON, a serializer cache, cached crash-report
 * handling, ad view callbacks, renderer creation, and media event forwarding. Some methods also
 * keep state in the slots, such as a cached map in second or a cached file in first.
 */
package app.component

import adtypes.MediaAsset
import ads.model.PrivacySheetParams
import ads.AdEventListener
import ads.AdPresenter
import ads.PendingItem
import ads.PresenterTask
import adview.AdViewController
import adview.ControllerTask
import android.content.Context
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.media.MediaCodec
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.util.SparseArray
import android.util.TypedValue
import android.util.Xml
import android.view.View
import android.widget.EditText
import androidx.compose.ui.layout.LayoutCoordinates
import appcore.AppInstance
import audio.AudioProcessor
import clients.ClientConfig
import clients.ServiceClient
import collect.ListSnapshots
import collect.SourceCollection
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.moloco.sdk.internal.publisher.e0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.a0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.p_2
import com.my.tracker.obfuscated.d4_2
import com.calnebex.zenrotro.ext.SplashZenroTroActivity
import components.ComponentSettings
import components.ContextComponent
import connection.BoundedSink
import connection.BoundedSource
import connection.Connection
import constraint.ConstraintEntry
import constraint.ConstraintGroup
import constraint.CustomAttributeParser
import crash.CrashController
import crash.IndexedCallback
import drm.DrmEventListener
import edittext.EditTextWatcher
import edittext.EditableFactory
import engine.AudioCapabilities
import engine.AudioRenderer
import engine.AudioSinkBuilder
import engine.AudioSinkDefaults
import engine.AudioSinkImpl
import engine.NodeParent
import enums.EnumOrdinals
import events.EventDispatch
import extension.ExtensionLoader
import extractor.Extractor
import flowinternal.AbortFlowException
import flowinternal.SafeFlowCollector
import flows.FlowTransform
import flows.SourceFlow
import handling.HandlerWrapper
import holder.ContextHolder
import http.HttpSourceFactory
import image.ImageDecoders
import image.ImageRenderer
import inject.Factory
import installations.InstallationEntry
import io.bidmachine.f2_2
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference
import java.lang.reflect.Constructor
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import jobs.JobChecks
import kotlin.coroutines.coroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.KSerializer
import layout.NodeCoordinates
import loading.MediaLoadData
import logging.LogLevels
import logmapping.LevelMappings
import mediasource.LoadEventInfo
import mediasource.MediaPeriodId
import mediasource.SourceEventListener
import metadata.MetadataRenderer
import motion.MotionRenderer
import offload.OffloadSupportProvider
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import app.io.Duplex
import app.io.Sink
import app.io.Source
import playback.LoadDataTask
import playback.LoadEventTask
import playback.MediaSourceHolder
import playback.PeriodTask
import pointer.PointerEventData
import provider.Provider
import renderer.Renderer
import renderer.RendererOutput
import requests.InstanceProvider
import requests.RequestTracker
import script.ScriptCalls
import serialcache.ClassCache
import serialcache.ParametrizedEntry
import serialcache.SerializerCache
import serialcache.SoftEntry
import serialcache.TypeKey
import storage.FileStore
import storage.ReportPersistence
import support.PatternFactory
import support.ThreeArgTask
import support.TwoArgTask
import text.TextRenderer
import threading.HandlerPosts
import threading.MainThread
import threading.MainThreadTask
import threading.Scheduling
import upstream.ContextDataSource
import upstream.DataSource
import upstream.DataSourceFactory
import util.Checks
import vector.ObjectVector
import video.VideoRenderer
import video.VideoRendererBuilder

/**
 * The type code is read only by collect; elsewhere the meaning of first and second comes purely
 * from which constructor filled them, and both slots stay public and mutable.
 */
class ComponentHandler(
    @JvmField val type: Int,
    @JvmField var first: Any?,
    @JvmField var second: Any?,
) : Duplex,
    Flow<Any?>,
    SourceEventListener,
    DrmEventListener,
    InstanceProvider,
    OnCompleteListener<Any?>,
    Factory,
    SuccessContinuation<Any?, Any?>,
    DataSourceFactory,
    SerializerCache,
    AdEventListener {

    /**
     * Looks up the extension constructor on every call until a lookup finds the class missing;
     * from then on the AtomicBoolean in second stays set and every later call returns null without
     * trying again.
     */
    fun createExtractor(vararg args: Any?): Extractor? {
        val loaded = second as AtomicBoolean
        // Locking on the flag object makes the check, the lookup and the flag update one step, so
        // concurrent callers cannot both try after a failure has been recorded.
        val constructor: Constructor<*>? = synchronized(loaded) {
            if (!(second as AtomicBoolean).get()) {
                try {
                    (first as ExtensionLoader).getConstructor()
                } catch (e: ClassNotFoundException) {
                    (second as AtomicBoolean).set(true)
                    null
                } catch (e: Exception) {
                    // Any other lookup failure is rethrown and leaves the flag clear, so the next
                    // call tries the lookup again.
                    throw RuntimeException("Error instantiating extension", e)
                }
            } else {
                null
            }
        }
        if (constructor == null) {
            return null
        }
        try {
            // The varargs are passed straight to the constructor; a wrong count or wrong argument
            // types surface as the IllegalStateException below.
            return constructor.newInstance(*args) as Extractor
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    /**
     * The lock on this makes only one caller build the copy; the others see the cached map in
     * second.
     */
    @Synchronized
    fun getUnmodifiableMap(): Map<*, *> {
        if (second as Map<*, *>? == null) {
            // The map is a snapshot: later writes to the HashMap in first do not show up until
            // second is set back to null. With the single-int constructor, type 18 and the default
            // case both leave second null.
            second = Collections.unmodifiableMap(HashMap(first as HashMap<Any?, Any?>))
        }
        return second as Map<*, *>
    }

    /**
     * Only the throwable's toString is logged at level 4, so the stack trace is not included.
     */
    fun logError(s: String, throwable: Throwable) {
        logMessage(s, throwable.toString(), 4)
    }

    /**
     * second must be the listener list set up by the tag constructor, and first the logcat tag; an
     * empty or null message is dropped before any other work.
     */
    fun logMessage(s: String?, s1: String?, i: Int, vararg args: Any?) {
        val listeners = second as CopyOnWriteArrayList<*>
        if (TextUtils.isEmpty(s1)) {
            return
        }

        val current = logLevel
        // A logLevel of 0 turns logcat output off. Otherwise a message passes when its level's
        // priority is at least the current one; with the default level 4, a level-4 message passes
        // because both priorities are equal.
        val isLoggable = current != 0 && LogLevels.priority(current) <= LogLevels.priority(i)
        val empty = listeners.isEmpty()
        // Returning here skips the string formatting when nothing would consume the message.
        if (!isLoggable && empty) return

        // The prefix is added before formatting, so a % in the tag also counts as a format
        // specifier. Example: s "Net", s1 "got %d", args [3] gives "[Net] got 3". When formatting
        // fails, the unformatted text is kept.
        var msg = "[$s] $s1"
        if (args.isNotEmpty()) {
            try {
                msg = String.format(msg, *args)
            } catch (e: Throwable) {
            }
        }

        if (isLoggable) {
            val tag = first as String
            // The level is turned into an ordinal and mapped through LevelMappings to debug, error
            // or warning output; any other mapped value writes nothing to logcat.
            when (LevelMappings.cases[EnumOrdinals.ordinal(i)]) {
                1 -> Log.d(tag, msg)
                2 -> Log.e(tag, msg)
                3 -> Log.w(tag, msg)
                else -> {}
            }
        }

        if (!empty) {
            val iterator = listeners.iterator()
            if (iterator.hasNext()) {
                throw net.pubnative.lite.sdk.banner.presenter.a_2.d(iterator)
            }
        }
    }

    /**
     * logLevel lives in the companion, so the change applies to every logger instance at once; the
     * transition is logged before the assignment so the "From" part still shows the old level.
     */
    fun setLogLevel(level: Int) {
        Log.d(
            first as String,
            "Changing logging level. From: ${LogLevels.describe(logLevel)}, To: ${LogLevels.describe(level)}",
        )
        logLevel = level
    }

    /**
     * first must be the activity. The callback is stored before the listener is registered, so it
     * is already in second when a pre-draw pass runs.
     */
    fun attachPreDrawListener(cb: d4_2) {
        second = cb

        val content = (first as SplashZenroTroActivity).findViewById<View>(android.R.id.content)
        val vto = content.viewTreeObserver
        vto.addOnPreDrawListener(com.smaato.sdk.core.mvvm.view.b_2(this, content, 4, false))
    }

    /**
     * All three attributes resolve into the same TypedValue, so each resolve overwrites the
     * previous result; applyThemeOverride then resolves its own attribute into that same object.
     */
    fun applyThemeAttributes() {
        val typedValue = TypedValue()
        val activity = first as SplashZenroTroActivity
        val theme = activity.theme
        theme.resolveAttribute(2130970202, typedValue, true)
        if (theme.resolveAttribute(2130970200, typedValue, true)) {
            theme.getDrawable(typedValue.resourceId)
        }
        theme.resolveAttribute(2130969874, typedValue, true)
        applyThemeOverride(theme, typedValue)
    }

    /**
     * Loads a constraint set from the XML parser and stores it under its id.
     *
     * @param context the context
     * @param parser  the parser
     */
    fun loadConstraintSet(context: Context, parser: XmlResourceParser) {
        val stateSet = ConstraintGroup()

        // Only the first attribute named id is used; the method returns after handling it, and if
        // the tag has no id attribute nothing is stored.
        for (i in 0 until parser.attributeCount) {
            val name = parser.getAttributeName(i)
            val value = parser.getAttributeValue(i)
            if (name == null || value == null) {
                continue
            }

            if ("id" != name) {
                continue
            }

            // For a value containing a slash, the text after the slash is looked up as an id
            // resource in the app's own package.
            var id = if (value.contains("/")) {
                val s = value.substring(value.indexOf('/') + 1)
                context.resources.getIdentifier(
                    s, "id",
                    context.packageName,
                )
            } else {
                -1
            }
            // Without a usable resource id, the first character is dropped and the rest is parsed
            // as an integer, so "x12" gives 12; non-numeric text throws NumberFormatException, and
            // a one-character value only logs and keeps -1.
            if (id == -1) {
                if (value.length > 1) {
                    id = value.substring(1).toInt()
                } else {
                    Log.e("ConstraintLayoutStates", "error in parsing id")
                }
            }

            // Parsing continues from the parser's current event, so it reads the remainder of the
            // document until the closing constraintset tag or the end of the document.
            try {
                var eventType = parser.eventType
                var state: ConstraintEntry? = null
                // state holds the entry whose tag is open; the child tags below fill it, and the
                // matching end tag stores it and clears it.
                loop@ while (eventType != XmlPullParser.END_DOCUMENT) {
                    when (eventType) {
                        XmlPullParser.START_DOCUMENT -> parser.name
                        XmlPullParser.START_TAG -> {
                            when (parser.name) {
                                "Constraint" -> {
                                    // Constraint, Guideline and Barrier each start a new entry
                                    // read from the tag's attributes with the override flag false;
                                    // Guideline and Barrier then mark the layout part of it.
                                    state = ConstraintGroup.readConstraint(context, Xml.asAttributeSet(parser), false)
                                }

                                "Guideline" -> {
                                    state = ConstraintGroup.readConstraint(context, Xml.asAttributeSet(parser), false)
                                    state.layout.isGuideline = true
                                }

                                "Barrier" -> {
                                    state = ConstraintGroup.readConstraint(context, Xml.asAttributeSet(parser), false)
                                    state.layout.helperType = 1
                                }

                                "CustomMethod",
                                "CustomAttribute",
                                -> {
                                    // A child tag outside an open entry is a hard error that
                                    // reports the parser's line number; the same check guards
                                    // Transform, PropertySet, Motion and Layout below.
                                    if (state != null) {
                                        CustomAttributeParser.parse(context, parser, state.customAttributes)
                                    } else {
                                        throw RuntimeException(
                                            ("XML parser error must be within a Constraint " +
                                                parser.lineNumber),
                                        )
                                    }
                                }

                                "Transform" -> {
                                    if (state != null) {
                                        state.transform.fill(
                                            context,
                                            Xml.asAttributeSet(parser),
                                        )
                                    } else {
                                        throw RuntimeException(
                                            ("XML parser error must be within a Constraint " +
                                                parser.lineNumber),
                                        )
                                    }
                                }

                                "PropertySet" -> {
                                    if (state != null) {
                                        state.propertySet.fill(context, Xml.asAttributeSet(parser))
                                    } else {
                                        throw RuntimeException(
                                            ("XML parser error must be within a Constraint " +
                                                parser.lineNumber),
                                        )
                                    }
                                }

                                "Motion" -> {
                                    if (state != null) {
                                        state.motion.fill(context, Xml.asAttributeSet(parser))
                                    } else {
                                        throw RuntimeException(
                                            ("XML parser error must be within a Constraint " +
                                                parser.lineNumber),
                                        )
                                    }
                                }

                                "Layout" -> {
                                    if (state != null) {
                                        state.layout.fill(context, Xml.asAttributeSet(parser))
                                    } else {
                                        throw RuntimeException(
                                            ("XML parser error must be within a Constraint " +
                                                parser.lineNumber),
                                        )
                                    }
                                }

                                "ConstraintOverride" -> {
                                    // An override entry is read with the flag true but is
                                    // otherwise opened, filled and stored like a Constraint.
                                    state = ConstraintGroup.readConstraint(context, Xml.asAttributeSet(parser), true)
                                }
                            }
                        }

                        XmlPullParser.END_TAG -> {
                            // End tags are compared in lower case with Locale.ROOT, so the casing
                            // of the tag name does not matter and the result does not depend on
                            // the device locale.
                            when (parser.name.lowercase(Locale.ROOT)) {
                                "guideline",
                                "constraint",
                                "constraintoverride",
                                -> {
                                    // The finished entry is keyed by its own viewId and state is
                                    // cleared, so a following child tag needs a new opening tag.
                                    stateSet.constraints.put(state!!.viewId, state)
                                    state = null
                                }

                                "constraintset" -> break@loop
                            }
                        }
                    }
                    eventType = parser.next()
                }
            } catch (e: XmlPullParserException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            (second as SparseArray<ConstraintGroup>).put(id, stateSet)
            return
        }
    }

    /**
     * second is the root NodeParent, and each filter in the list is one level deeper in the path.
     * Example: for the path [A, B, C] where the root already has A with child B, A and B are
     * reused and gain the pointer id, then a new node for C is appended under B.
     */
    fun processPointerInput(pointerId: Long, pointerInputFilters: List<*>) {
        var last = second as NodeParent
        // Reuses matching existing nodes along the path until the first miss, then appends new ones.
        var merging = true
        for (i in 0 until pointerInputFilters.size) {
            val target = pointerInputFilters[i] as PointerTarget
            if (merging) {
                val children = last.children as ObjectVector
                var existing: HitNode? = null
                for (j in 0 until children.size) {
                    // The children are scanned in order and the first node whose target equals the
                    // filter is reused.
                    val candidate = children.content[j] as HitNode
                    if (candidate.target == target) {
                        existing = candidate
                        break
                    }
                }
                if (existing != null) {
                    val ids = existing.pointerIds
                    // A reused node is marked as still hit, and the pointer id is added only when
                    // absent, so repeated calls with the same id do not duplicate it.
                    existing.isIn = true
                    if (!ids.contains(PointerId(pointerId))) {
                        ids.add(PointerId(pointerId))
                    }
                    last = existing
                    continue
                }
                // After the first miss no lookup is done any more, so every remaining filter gets
                // a fresh node, each a child of the one before.
                merging = false
            }
            val node = HitNode(target)
            val id = PointerId(pointerId)
            node.pointerIds.add(id)
            (last.children as ObjectVector).add(node)
            last = node
        }
    }

    /**
     * The task's result is ignored; completion only removes the matching completion source from
     * the tracker's pending set, under the tracker's own lock.
     */
    override fun onComplete(task: Task<Any?>) {
        val tracker = first as RequestTracker
        val source = second as TaskCompletionSource<*>
        synchronized(tracker.lock) {
            tracker.pending.remove(source)
        }
    }

    /**
     * The registration status is stored as its ordinal, which readInstallation maps back. The JSON
     * goes to a temp file in filesDir and is then renamed onto the target, so the target is
     * replaced only after the whole write has succeeded.
     */
    fun persistInstallation(installation: InstallationEntry) {
        try {
            val obj = JSONObject()
            obj.put("Fid", installation.fid)
            obj.put(
                "Status",
                EnumOrdinals.ordinal(installation.registrationStatus),
            )
            obj.put("AuthToken", installation.authToken)
            obj.put("RefreshToken", installation.refreshToken)
            obj.put("TokenCreationEpochInSecs", installation.tokenCreationEpochInSecs)
            obj.put("ExpiresInSecs", installation.expiresInSecs)
            obj.put("FisError", installation.fisError)
            // checkNotDeleted is called before filesDir is used, so a deleted app instance fails
            // there and nothing is written.
            val app = second as AppInstance
            app.checkNotDeleted()
            val tmpFile = File.createTempFile(
                "PersistedInstallation",
                "tmp", app.applicationContext.filesDir,
            )
            FileOutputStream(tmpFile).use { out ->
                out.write(obj.toString().toByteArray(charset("UTF-8")))
            }
            // JSON and IO failures, including a failed rename, are caught just below and
            // discarded, so a failed write leaves the earlier file as it was.
            if (!tmpFile.renameTo(getPersistedInstallationFile())) {
                throw IOException("unable to rename the tmpfile to PersistedInstallation")
            }
        } catch (e: JSONException) {
        } catch (e: IOException) {
        }
    }

    /**
     * Double-checked lazy creation under this lock; the file name includes the app's persistence
     * key, so each app instance gets its own file.
     */
    fun getPersistedInstallationFile(): File {
        if (first as File? == null) {
            synchronized(this) {
                if (first as File? == null) {
                    val application = second as AppInstance
                    application.checkNotDeleted()
                    val filesDir = application.applicationContext.filesDir
                    val fileName = "PersistedInstallation." + (second as AppInstance).getPersistenceKey() + ".json"
                    first = File(filesDir, fileName)
                }
            }
        }
        return first as File
    }

    fun readInstallation(): InstallationEntry {
        val buf = ByteArrayOutputStream()
        val bufSize = 16384
        val temp = ByteArray(bufSize)

        // A missing or unreadable file yields an empty entry.
        val obj = try {
            // The whole file is read in 16 KiB chunks until read returns a negative count, then
            // parsed as a single JSON object.
            FileInputStream(getPersistedInstallationFile()).use { input ->
                while (true) {
                    val read = input.read(temp, 0, bufSize)
                    if (read < 0) {
                        break
                    }
                    buf.write(temp, 0, read)
                }
                JSONObject(buf.toString())
            }
        } catch (e: IOException) {
            JSONObject()
        } catch (e: JSONException) {
            JSONObject()
        }
        // Missing keys fall back to null for strings and 0 for numbers, which is what an empty
        // object from a missing file produces.
        val fid = obj.optString("Fid", null)
        val statusIndex = obj.optInt("Status", 0)
        val authToken = obj.optString("AuthToken", null)
        val refreshToken = obj.optString("RefreshToken", null)
        val tokenCreationEpochInSecs = obj.optLong("TokenCreationEpochInSecs", 0L)
        val expiresInSecs = obj.optLong("ExpiresInSecs", 0L)
        val fisError = obj.optString("FisError", null)
        // The stored ordinal indexes the five status values; a zero result is rejected with a
        // NullPointerException, and an index outside the array throws when it is accessed.
        val status = EnumOrdinals.values(5)[statusIndex]
        if (status == 0) {
            throw NullPointerException("Null registrationStatus")
        }
        return InstallationEntry(
            fid,
            status,
            authToken,
            refreshToken,
            expiresInSecs,
            tokenCreationEpochInSecs,
            fisError,
        )
    }

    /**
     * The cache has two levels. The ClassCache in second gives one soft holder per class, and the
     * holder points to a map from the type-argument list to a Result.
     */
    override fun getSerializer(
        kClass: KClass<Any>, p1: ArrayList<KType>,
    ): Result<KSerializer<Any>?> {
        val holder = (second as ClassCache).get(e0_2.v(kClass)) as SoftEntry
        var serializers = holder.reference.get()
        // The soft reference can be cleared under memory pressure; it is then re-created empty
        // under the holder's lock, with a second check inside so two threads do not both replace
        // it.
        if (serializers == null) {
            synchronized(holder) {
                serializers = holder.reference.get()
                if (serializers == null) {
                    val created = ParametrizedEntry()
                    holder.reference = SoftReference(created)
                    serializers = created
                }
            }
        }
        val entry = serializers as ParametrizedEntry
        // Each KType is wrapped in a TypeKey and the keys form a List, so two calls with equal
        // type-argument lists hit the same map entry.
        val key = p1.map { TypeKey(it) }
        val cache = entry.serializers as ConcurrentHashMap<Any, Any>
        var cached = cache[key]
        if (cached == null) {
            // runCatching stores a thrown exception as a failed Result, so a failing factory is
            // cached too and is not called again for that key.
            val result = runCatching {
                (first as (KClass<Any>, List<KType>) -> Any?).invoke(kClass, p1) as KSerializer<Any>?
            }
            // putIfAbsent makes concurrent first callers agree on a single stored Result; a result
            // computed by the losing caller is discarded.
            cached = cache.putIfAbsent(key, result) ?: result
        }
        return cached as Result<KSerializer<Any>?>
    }

    /**
     * A resourceId of 0 means the attribute did not resolve to a resource, so the activity's theme
     * is left unchanged.
     */
    fun applyThemeOverride(theme: Resources.Theme, typedValue: TypedValue) {
        if (theme.resolveAttribute(2130969687, typedValue, true)) {
            val resourceId = typedValue.resourceId
            if (resourceId != 0) {
                val activity = first as SplashZenroTroActivity
                activity.setTheme(resourceId)
            }
        }
    }

    /**
     * A new client is built on every call, using the context reached through first and a config
     * from the provider in second.
     */
    override fun provide(): Any {
        val context = ((first as f2_2).b as p_2).a
        val config = (second as InstanceProvider).provide()
        return ServiceClient(context, config as ClientConfig)
    }

    override fun handleMediaAsset(mediaAsset: MediaAsset) {
        (second as AdPresenter).handle(mediaAsset)
    }

    /**
     * peek does not remove the head item. When an item is waiting, the presenter prepares it and
     * posts a follow-up task to its handler; otherwise the queue is resumed.
     */
    override fun processNext() {
        val presenter = second as AdPresenter
        if (presenter.pendingQueue.peek() as PendingItem? != null) {
            presenter.prepareNext()
            HandlerPosts.post(presenter.handler, PresenterTask(presenter, 2))
            return
        }
        resumeQueue()
    }

    /**
     * The Boolean result decides the branch. false deletes the cached crash files and completes
     * the unsent-reports signal; true grants explicit approval and chains the task in first on the
     * background executor.
     */
    override fun then(result: Any?): Task<Any?> {
        val isCrashlyticsCollectionEnabled = result as Boolean
        val controller = second as CrashController
        if (!isCrashlyticsCollectionEnabled) {
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null)
            }
            val fileStore = controller.fileStore
            val filter = CrashController.crashFileFilter
            // Only files in the root directory that match the crash filter are deleted, whereas
            // all files in the three report directories below are deleted.
            for (file in FileStore.safeArrayToList((fileStore.rootDir as File).listFiles(filter)) as List<File>) {
                file.delete()
            }
            val reportStore = (controller.reportingCoordinator.persistence as ReportPersistence).fileStore
            ReportPersistence.deleteFiles(FileStore.safeArrayToList((reportStore.reportsDir as File).listFiles()))
            ReportPersistence.deleteFiles(FileStore.safeArrayToList((reportStore.priorityReportsDir as File).listFiles()))
            ReportPersistence.deleteFiles(FileStore.safeArrayToList((reportStore.nativeReportsDir as File).listFiles()))
            // trySetResult does nothing if the task is already completed, so a repeated call does
            // not throw.
            controller.unsentReportsHandled.trySetResult(null)
            return Tasks.forResult(null)
        }
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null)
        }
        val dataTransportState = isCrashlyticsCollectionEnabled
        val arbiter = controller.dataCollectionArbiter
        if (!dataTransportState) {
            throw IllegalStateException("An invalid data collection token was used.")
        }
        (arbiter.explicitApproval as TaskCompletionSource<Any?>).trySetResult(null)
        return (first as Task<Any?>).onSuccessTask(
            controller.backgroundWorker.executor,
            io.bidmachine.f_2(this, 28),
        )
    }

    /**
     * The controller is held weakly; if it has been collected nothing happens. Otherwise a timer
     * task runs on the main thread and both scheduled timers are cancelled.
     */
    override fun dispose() {
        val controller = ((first as f2_2).b as WeakReference<*>).get() as AdViewController?
        if (controller != null) {
            val timers = controller.timers
            MainThread.run(MainThreadTask(timers, 1))
            Scheduling.cancel(timers.primary)
            Scheduling.cancel(timers.secondary)
        }
    }

    /**
     * The compareAndSet lets the click tracking event fire at most once per tracker, while the
     * script notification and the controller task run on every click.
     */
    override fun onAdClicked() {
        val controller = ((first as f2_2).b as WeakReference<*>).get() as AdViewController? ?: return

        val tracker = controller.tracker
        if (tracker.clickReported.compareAndSet(false, true)) {
            tracker.track(7)
        }
        ScriptCalls.invoke(controller.bridge, "notifyAdClicked", false)
        MainThread.run(ControllerTask(controller, 6))
    }

    /**
     * The script is told first, then the sheet parameters are handed to a task run on the main
     * thread; nothing happens if the controller has been collected.
     */
    override fun openPrivacySheet(params: PrivacySheetParams) {
        val controller = ((first as f2_2).b as WeakReference<*>).get() as AdViewController? ?: return

        ScriptCalls.invoke(controller.bridge, "onOpenPrivacySheet", false)
        MainThread.run(TwoArgTask(25, controller, params))
    }

    override fun resumeQueue() {
        (second as AdPresenter).resume()
    }

    /**
     * Stops the timers only while the weakly held controller is still reachable.
     */
    override fun flush() {
        val controller = ((first as f2_2).b as WeakReference<*>).get() as AdViewController? ?: return

        controller.timers.stop()
    }

    /**
     * If buildCache reports nothing to dispatch, the method returns false without running either
     * pass or the cleanup.
     */
    fun dispatchHitEvent(pointerEvent: PointerEventData, isInBounds: Boolean): Boolean {
        val root = second as NodeParent
        val changes = pointerEvent.changes as LinkedHashMap<*, *>
        val coordinates = first as LayoutCoordinates
        val isDispatched = root.buildCache(
            changes,
            coordinates,
            pointerEvent,
            isInBounds,
        )
        val children = root.children as ObjectVector
        if (isDispatched) {
            var mainDispatched = false
            for (i in 0 until children.size) {
                // The call comes before the || so that every child receives the pass even after
                // one has returned true; with the operands swapped, the remaining children would
                // be skipped.
                mainDispatched = (children.content[i] as HitNode).dispatchMainEventPass(
                    changes,
                    coordinates,
                    pointerEvent,
                    isInBounds,
                ) || mainDispatched
            }

            var finalDispatched = false
            for (i in 0 until children.size) {
                // The final pass starts only after every child has had the main pass, and it uses
                // the same non-short-circuit ordering.
                finalDispatched = (children.content[i] as HitNode).dispatchFinalEventPass(pointerEvent) ||
                    finalDispatched
            }
            // The hits are cleaned up after both passes; the result is true when any child handled
            // the event in either pass.
            root.cleanUpHits(pointerEvent)
            if (finalDispatched || mainDispatched) {
                return true
            }
        }
        return false
    }

    /**
     * Both slots are set by the Connection constructor from the connection's exchange.
     */
    override fun getSource(): Source = second as BoundedSource

    override fun sink(): Sink = first as BoundedSink

    /**
     * A new ContextComponent is built on every call, from the held context and settings taken from
     * the provider in second.
     */
    override fun get(): Any {
        val context = (first as ContextHolder).context as Context
        val settings = (second as Provider).get() as ComponentSettings
        return ContextComponent(context, settings)
    }

    /**
     * Each call gets a fresh HTTP data source from the factory in second; with the Context
     * constructor, first is the application context.
     */
    override fun createDataSource(): DataSource = ContextDataSource(
        first as Context,
        (second as HttpSourceFactory).createDataSource(),
    )

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (type) {
            5 -> {
                // Runs the start action on a safe collector, then collects the upstream flow.
                val safeCollector = SafeFlowCollector(collector, coroutineContext)
                try {
                    (first as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
                } finally {
                    // Releasing in finally also runs when the start action throws; in that case
                    // the upstream is never collected.
                    safeCollector.releaseIntercepted()
                }
                (second as Flow<Any?>).collect(collector)
            }

            else -> {
                // Collects the wrapped flow until the wrapping collector aborts it.
                val limited = a0_2(4, second as com.appodeal.ads.analytics.breadcrumbs.ConditionSuspendLambda, collector)
                try {
                    (first as ComponentHandler).collect(limited)
                } catch (e: AbortFlowException) {
                    // Only an abort raised by this call's own collector ends collection quietly;
                    // an abort owned by another collector is rethrown. ensureActive then rethrows
                    // if the coroutine itself was cancelled.
                    if (e.owner !== limited) {
                        throw e
                    }
                    JobChecks.ensureActive(coroutineContext)
                }
            }
        }
    }

    /**
     * first must be a Context and second the codec selector. The renderers come back in the order
     * they are added: video, audio, text, two metadata renderers, motion and image.
     */
    fun createRenderers(
        eventHandler: Handler,
        videoListener: RendererOutput,
        audioListener: RendererOutput,
        textOutput: RendererOutput,
        metadataOutput: RendererOutput,
    ): Array<Renderer> {
        val renderers = ArrayList<Renderer>()
        val context = first as Context
        val videoBuilder = VideoRendererBuilder(context)
        val codecSelector = second as p_2
        videoBuilder.codecSelector = codecSelector
        // Allowed joining time is 5000 ms, and dropped frames are reported to the listener after
        // 50.
        videoBuilder.allowedJoiningTimeMs = 5000L
        videoBuilder.eventHandler = eventHandler
        videoBuilder.eventListener = videoListener
        videoBuilder.maxDroppedFramesToNotify = 50
        // A builder may be built only once, and its event handler and event listener must be
        // either both set or both null; the checks run before built is set.
        Checks.checkState(!videoBuilder.built)
        val handler = videoBuilder.eventHandler
        Checks.checkState(
            handler == null && videoBuilder.eventListener == null ||
                handler != null && videoBuilder.eventListener != null,
        )
        videoBuilder.built = true
        renderers.add(VideoRenderer(videoBuilder))
        val sinkBuilder = AudioSinkBuilder()
        sinkBuilder.context = context
        sinkBuilder.capabilities = AudioCapabilities.defaultCapabilities
        sinkBuilder.trackProvider = AudioSinkDefaults.trackProvider
        sinkBuilder.offloadProvider = AudioSinkDefaults.offloadProvider
        Checks.checkState(!sinkBuilder.built)
        sinkBuilder.built = true
        // Only empty slots get defaults: an empty audio processor array and an offload support
        // provider for this context.
        if (sinkBuilder.processorChain as com.smaato.sdk.core.remoteconfig.publisher.b_2? == null) {
            sinkBuilder.processorChain = com.smaato.sdk.core.remoteconfig.publisher.b_2(arrayOf<AudioProcessor>())
        }
        if (sinkBuilder.offloadSupport as OffloadSupportProvider? == null) {
            sinkBuilder.offloadSupport = OffloadSupportProvider(context, 1)
        }
        val audioSink = AudioSinkImpl(sinkBuilder)
        val audioContext = first as Context
        renderers.add(AudioRenderer(audioContext, codecSelector, eventHandler, audioListener, audioSink))
        // The text and metadata renderers are given the event handler's looper.
        val looper = eventHandler.looper
        renderers.add(TextRenderer(textOutput, looper))
        val metadataLooper = eventHandler.looper
        renderers.add(MetadataRenderer(metadataOutput, metadataLooper))
        renderers.add(MetadataRenderer(metadataOutput, metadataLooper))
        renderers.add(MotionRenderer())
        renderers.add(ImageRenderer(ImageDecoders.defaultFactory))
        return renderers.toTypedArray()
    }

    /**
     * A null period id always resolves, to just the shifted window index. A non-null id resolves
     * only if one of the holder's ids has the same window sequence number; otherwise null is
     * returned and the event is dropped. Example: offset 3 and window 1 give window 4.
     */
    fun resolveMediaPeriod(windowIndex: Int, mediaPeriodId: MediaPeriodId?): Pair<Int, MediaPeriodId?>? {
        val holder = first as MediaSourceHolder
        var resolved: MediaPeriodId? = null
        if (mediaPeriodId != null) {
            for (i in 0 until holder.mediaPeriodIds.size) {
                if ((holder.mediaPeriodIds[i] as MediaPeriodId).windowSequenceNumber ==
                    mediaPeriodId.windowSequenceNumber
                ) {
                    // The period uid is paired with the holder's uid, which scopes it to this
                    // child source.
                    resolved = mediaPeriodId.copyWithPeriodUid(Pair.create(holder.uid, mediaPeriodId.periodUid))
                    break
                }
            }
            if (resolved == null) {
                return null
            }
        }
        return Pair.create(windowIndex + holder.windowIndexOffset, resolved)
    }

    override fun onLoadStarted(
        windowIndex: Int,
        mediaPeriodId: MediaPeriodId?,
        loadEventInfo: LoadEventInfo?,
        mediaLoadData: MediaLoadData?,
    ) {
        // Each forwarding callback follows the same pattern: resolve the window and period, then
        // post a task on the dispatch handler; the last task argument is what tells the load
        // events apart.
        val windowAndMediaPeriodId = resolveMediaPeriod(windowIndex, mediaPeriodId)
        if (windowAndMediaPeriodId != null) {
            ((second as EventDispatch).handler as HandlerWrapper).post(
                LoadEventTask(this, windowAndMediaPeriodId, loadEventInfo, mediaLoadData, 0),
            )
        }
    }

    override fun onLoadCompleted(
        windowIndex: Int,
        mediaPeriodId: MediaPeriodId?,
        loadEventInfo: LoadEventInfo?,
        mediaLoadData: MediaLoadData?,
    ) {
        val windowAndMediaPeriodId = resolveMediaPeriod(windowIndex, mediaPeriodId)
        if (windowAndMediaPeriodId != null) {
            ((second as EventDispatch).handler as HandlerWrapper).post(
                LoadEventTask(this, windowAndMediaPeriodId, loadEventInfo, mediaLoadData, 1),
            )
        }
    }

    override fun onLoadCanceled(
        windowIndex: Int,
        mediaPeriodId: MediaPeriodId?,
        loadEventInfo: LoadEventInfo?,
        mediaLoadData: MediaLoadData?,
    ) {
        val windowAndMediaPeriodId = resolveMediaPeriod(windowIndex, mediaPeriodId)
        if (windowAndMediaPeriodId != null) {
            ((second as EventDispatch).handler as HandlerWrapper).post(
                LoadEventTask(this, windowAndMediaPeriodId, loadEventInfo, mediaLoadData, 2),
            )
        }
    }

    override fun onLoadError(
        windowIndex: Int,
        mediaPeriodId: MediaPeriodId?,
        loadEventInfo: LoadEventInfo?,
        mediaLoadData: MediaLoadData?,
        error: IOException,
        wasCanceled: Boolean,
    ) {
        // The error and the cancellation flag go into the posted task along with the resolved
        // pair.
        val windowAndMediaPeriodId = resolveMediaPeriod(windowIndex, mediaPeriodId)
        if (windowAndMediaPeriodId != null) {
            ((second as EventDispatch).handler as HandlerWrapper).post(
                com.google.android.exoplayer2.source.j_2(
                    this,
                    windowAndMediaPeriodId,
                    loadEventInfo,
                    mediaLoadData,
                    error,
                    wasCanceled,
                    1,
                ),
            )
        }
    }

    /**
     * Upstream-discard and format-change events share one task type and differ only in the last
     * argument.
     */
    override fun onUpstreamDiscarded(windowIndex: Int, mediaPeriodId: MediaPeriodId?, mediaLoadData: MediaLoadData?) {
        val windowAndMediaPeriodId = resolveMediaPeriod(windowIndex, mediaPeriodId)
        if (windowAndMediaPeriodId != null) {
            ((second as EventDispatch).handler as HandlerWrapper).post(
                LoadDataTask(this, windowAndMediaPeriodId, mediaLoadData, 1),
            )
        }
    }

    override fun onDownstreamFormatChanged(
        windowIndex: Int,
        mediaPeriodId: MediaPeriodId?,
        mediaLoadData: MediaLoadData?,
    ) {
        val windowAndMediaPeriodId = resolveMediaPeriod(windowIndex, mediaPeriodId)
        if (windowAndMediaPeriodId != null) {
            ((second as EventDispatch).handler as HandlerWrapper).post(
                LoadDataTask(this, windowAndMediaPeriodId, mediaLoadData, 0),
            )
        }
    }

    /**
     * Period created, released and reading-started events share one task type and differ only in
     * the last argument.
     */
    override fun onMediaPeriodCreated(windowIndex: Int, mediaPeriodId: MediaPeriodId?) {
        val windowAndMediaPeriodId = resolveMediaPeriod(windowIndex, mediaPeriodId)
        if (windowAndMediaPeriodId != null) {
            ((second as EventDispatch).handler as HandlerWrapper).post(
                PeriodTask(this, windowAndMediaPeriodId, 0),
            )
        }
    }

    override fun onMediaPeriodReleased(windowIndex: Int, mediaPeriodId: MediaPeriodId?) {
        val windowAndMediaPeriodId = resolveMediaPeriod(windowIndex, mediaPeriodId)
        if (windowAndMediaPeriodId != null) {
            ((second as EventDispatch).handler as HandlerWrapper).post(
                PeriodTask(this, windowAndMediaPeriodId, 1),
            )
        }
    }

    override fun onReadingStarted(windowIndex: Int, mediaPeriodId: MediaPeriodId?) {
        val windowAndMediaPeriodId = resolveMediaPeriod(windowIndex, mediaPeriodId)
        if (windowAndMediaPeriodId != null) {
            ((second as EventDispatch).handler as HandlerWrapper).post(
                PeriodTask(this, windowAndMediaPeriodId, 2),
            )
        }
    }

    /**
     * The DRM event flags are passed on to the posted task unchanged.
     */
    override fun onDrmSessionAcquired(windowIndex: Int, mediaPeriodId: MediaPeriodId?, drmEventFlags: Int) {
        val p = resolveMediaPeriod(windowIndex, mediaPeriodId)
        if (p != null) {
            ((second as EventDispatch).handler as HandlerWrapper).post(
                androidx.browser.customtabs.t_2(this, p, drmEventFlags, 10),
            )
        }
    }

    /**
     * The exception is forwarded unchanged; nothing is posted when the period does not resolve.
     */
    override fun onDrmSessionManagerError(windowIndex: Int, mediaPeriodId: MediaPeriodId?, error: Exception) {
        val windowAndMediaPeriodId = resolveMediaPeriod(windowIndex, mediaPeriodId)
        if (windowAndMediaPeriodId != null) {
            ((second as EventDispatch).handler as HandlerWrapper).post(
                ThreeArgTask(this, windowAndMediaPeriodId, error, 8),
            )
        }
    }

    /**
     * The flag is ignored, and both slots start out null.
     */
    constructor(type: Int, flag: Boolean) : this(type, null, null)

    constructor(second: Any?, type: Int) : this(type, null, second)

    constructor(second: Any?, first: Any?, flag: Boolean, type: Int) : this(type, first, second)

    /**
     * Logger setup: the tag goes in first and an empty listener list in second, which is the
     * layout logMessage expects.
     */
    constructor(tag: String) : this(3, tag, CopyOnWriteArrayList<Any?>())

    /**
     * Pointer setup: the root coordinates go in first and a fresh root node in second, matching
     * dispatchHitEvent and processPointerInput.
     */
    constructor(rootCoordinates: NodeCoordinates) : this(0, rootCoordinates, NodeParent(25))

    constructor(primary: Function1<*, *>, secondary: Function1<*, *>) : this(19, primary, secondary)

    /**
     * Type 25 holds the context as passed, together with a codec selector for createRenderers.
     * Every other type holds the application context and an HTTP factory for createDataSource.
     */
    constructor(context: Context, type: Int) : this(type, null, null) {
        when (type) {
            25 -> {
                first = context
                second = p_2(context, false)
            }

            else -> {
                val factory = HttpSourceFactory(7)
                first = context.applicationContext
                second = factory
            }
        }
    }

    /**
     * Type 9 gets a 16-slot reference array and a reference queue; type 18 and the default case
     * get an empty map, with second null so getUnmodifiableMap builds its copy on first use.
     */
    constructor(type: Int) : this(type, null, null) {
        when (type) {
            9 -> {
                first = ObjectVector(arrayOfNulls<Reference<*>>(16))
                second = ReferenceQueue<Any?>()
            }

            18 -> {
                first = HashMap<Any?, Any?>()
                second = null
            }

            else -> first = HashMap<Any?, Any?>()
        }
    }

    /**
     * Type 5 is the branch of collect that runs the action before collecting the upstream flow.
     */
    constructor(action: suspend FlowCollector<Any?>.() -> Unit, upstream: Flow<Any?>) : this(5, action, upstream)

    /**
     * The factory goes in first and an empty class cache in second, as getSerializer expects.
     */
    constructor(serializerFactory: (KClass<Any>, List<KType>) -> KSerializer<Any>?) : this(
        26,
        serializerFactory,
        ClassCache(),
    )

    /**
     * The sink and source both wrap the same duplex stream of the connection's exchange.
     */
    constructor(connection: Connection) : this(
        4,
        BoundedSink(connection, connection.exchange.duplex().sink(), -1L),
        BoundedSource(connection, connection.exchange.duplex().getSource(), -1L),
    )

    constructor(cryptoInfo: MediaCodec.CryptoInfo) : this(24, cryptoInfo, PatternFactory.emptyPattern())

    constructor(flow: SourceFlow, transform: FlowTransform) : this(14, flow, transform)

    /**
     * The watcher is registered before the editable factory is installed on the field.
     */
    constructor(editText: EditText) : this(16, editText, null) {
        val watcher = EditTextWatcher(editText)
        second = watcher
        editText.addTextChangedListener(watcher)
        // The shared factory is created once under its lock, with a second check inside. If the
        // watcher class lookup fails, the failure is ignored and the factory is still published.
        if (EditableFactory.instance == null) {
            synchronized(EditableFactory.lock) {
                if (EditableFactory.instance == null) {
                    val factory = EditableFactory()
                    try {
                        EditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher",
                            false,
                            EditableFactory::class.java.classLoader,
                        )
                    } catch (e: Throwable) {
                    }
                    EditableFactory.instance = factory
                }
            }
        }
        editText.setEditableFactory(EditableFactory.instance)
    }

    /**
     * The activity goes in first, which the theme methods and attachPreDrawListener read.
     */
    constructor(activity: SplashZenroTroActivity) : this(27, activity, IndexedCallback(22))

    /**
     * The collection is copied with ListSnapshots.copyOf when this handler is built, so it is not
     * read again afterwards.
     */
    constructor(source: SourceCollection, values: IntArray) : this(22, ListSnapshots.copyOf(source), values)

    /**
     * The flag starts false, so the first createExtractor call attempts the lookup.
     */
    constructor(loader: ExtensionLoader) : this(15, loader, AtomicBoolean(false))

    companion object {
        // Shared by all instances: logMessage reads it and setLogLevel changes it for every logger
        // at once.
        @JvmField
        var logLevel: Int = 4
    }
}
