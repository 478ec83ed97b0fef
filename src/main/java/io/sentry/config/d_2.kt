/*
 * Bundles many unrelated behaviours into one class, chosen by the integer kind and the constructor
 * used, with the two untyped slots first and second meaning something different for each kind. The
 * behaviours include a WebVTT subtitle parser with an embedded CSS style reader, manifest and
 * playlist parser wrappers that filter by stream keys, serializer caches, a view-to-window matrix
 * calculator, a locked map of work run tokens, a Boolean property delegate backed by shared
 * preferences, and assorted callbacks. Each method casts the slots to the types its constructor
 * stored, so calling a method on an instance built for another kind fails with a
 * ClassCastException or NullPointerException. The matrix methods share the scratch array in
 * second. The work-token methods all lock the object held in first.
 */
package io.sentry.config

import analytics.OriginEventReceiver
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import app.dispatch5.MultiTaskRunnable
import captions.CueSubtitle
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import concurrent.CallbackExecutor
import cues.CueEmitter
import datasource.ContextDataSource
import datasource.Source
import datasource.SourceFactory
import datasource.SourceStream
import datastore.FileProducer
import datastore.StoreFactory
import kotlin.properties.ReadWriteProperty
import drm.SessionCallback
import errors.ParseFailure
import events.EventReceiver
import extractor.DiscardingSink
import extractor.TrackSink
import factories.InstanceFactory
import factories.ProviderBox
import flows.FlagCollector
import fonts.TypefaceResult
import graphics.MatrixOps
import hls.MainPlaylist
import hls.MediaPlaylist
import hls.ParserFactory
import immutable.FrozenCollection
import immutable.FrozenList
import inject.InstanceHolder
import io.sentry.h5_2
import io.sentry.m2_2
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.lang.ref.SoftReference
import java.nio.charset.StandardCharsets
import java.util.Arrays
import java.util.Collections
import java.util.Properties
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.regex.Pattern
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import kotlin.reflect.KType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.KSerializer
import lambdas.DeferredText
import layout.DepthComparator
import layout.NodeInitializers
import layout.NodeSet
import layout.TreeNode
import manifest.FilteringParser
import media.CssColors
import media.MediaUtil
import media.ParsableBytes
import media.ResultConsumer
import offline.FilterableManifest
import parsing.Parser
import platform.MatrixMath
import platform.MatrixToWindowCalculator
import providers.ValueProvider
import runnables.TaggedRunnable
import samples.SampleBuffer
import scopes.ScopeFactory
import serialcache.ClassReferences
import serialcache.ClassSerializerCache
import serialcache.ParametrizedEntry
import serialcache.ParametrizedSerializerLookup
import serialcache.SerializerEntry
import serialcache.SoftSlot
import serialcache.TypeKey
import sessions.CombinedSettings
import sessions.ConfigSerializer
import sessions.SettingsSource
import source.UriParser
import streaming.StreamSource
import subtitle.CueDataParser
import subtitle.ParseOptions
import subtitle.SubtitleTrack
import sync.TaskRegistry
import text.AsciiCase
import threads.MainHandler
import tokens.RunToken
import webvtt.CssParser
import webvtt.CssStyle
import webvtt.CueBlockParser
import webvtt.CueInfo
import webvtt.WebvttHeader
import work.WorkId

/**
 * Each interface method reads first and second as the objects its matching constructor stored; the
 * slots are mutable and can be replaced later, for example by clear or updateValue.
 */
class d_2 : UriParser, SourceFactory, Flow<Any?>, MatrixToWindowCalculator, ReadWriteProperty<Any?, Boolean?>,
    ParserFactory, InstanceFactory, OnCompleteListener<Any?>, ClassSerializerCache, ParametrizedSerializerLookup,
    CueDataParser {

    // Selects which of the behaviours below an instance provides.
    @JvmField
    val kind: Int

    /**
     * Holds the primary collaborator for the chosen kind, such as the byte reader for WebVTT
     * parsing, the two-element window location buffer for matrix work, or the lock object guarding
     * the work-token map.
     */
    @JvmField
    var first: Any?

    @JvmField
    var second: Any?

    constructor(kind: Int, first: Any?, second: Any?) {
        // Every secondary constructor delegates here first, and some then overwrite the slots with
        // freshly built objects.
        this.kind = kind
        this.first = first
        this.second = second
    }

    override fun toLegacySubtitle(offset: Int, length: Int, data: ByteArray): SubtitleTrack {
        // Copies the bytes from offset up to offset plus length, so the callee receives an array
        // that starts at index zero together with the slice length; for offset 4 and length 10 it
        // gets bytes 4 to 13.
        return net.pubnative.lite.sdk.banner.presenter.a_2.a(this, Arrays.copyOfRange(data, offset, offset + length), length)
    }

    @Throws(IOException::class)
    override fun parseManifest(uri: Uri, input: SourceStream): Any? {
        // Delegates the actual parsing to the wrapped parser in first, then narrows the result to
        // the requested streams.
        val manifest = (first as UriParser).parseManifest(uri, input) as FilterableManifest
        // A null or empty key list returns the manifest unfiltered; otherwise a copy limited to
        // those keys is returned.
        val streamKeys = second as List<Any?>?
        return if (streamKeys != null && !streamKeys.isEmpty()) manifest.copy(streamKeys) as FilterableManifest else manifest
    }

    /**
     * Uses the reader in first and the CSS parser in second, as set up for kind 28. It validates
     * the header, skips the header lines, then classifies each following block as a comment, a
     * style block or a cue. All collected cues are emitted once input runs out, and style rules
     * read earlier are applied to every cue parsed after them.
     */
    override fun parse(data: ByteArray, offset: Int, length: Int, options: ParseOptions, output: ResultConsumer) {
        val reader = first as ParsableBytes
        // Setting the limit to offset plus length and then the position to offset restricts
        // reading to the slice; with offset 10 and length 50, bytes 10 to 59 are readable.
        reader.load(data, offset + length)
        reader.setPosition(offset)
        val styles = ArrayList<CssStyle>()
        try {
            // A malformed header surfaces to callers as an IllegalArgumentException that wraps the
            // ParseFailure.
            WebvttHeader.validate(reader)
        } catch (e: ParseFailure) {
            throw IllegalArgumentException(e)
        }
        // Discards the rest of the header block, up to the first empty line or the end of input.
        while (!TextUtils.isEmpty(reader.readLine(StandardCharsets.UTF_8))) {
        }
        val cues = ArrayList<CueInfo>()
        while (true) {
            var blockStart = 0
            // 0 = end of input, 1 = comment, 2 = style block, 3 = cue
            var blockType = -1
            // Every branch assigns a value other than -1, so this runs once and records where the
            // block's first line starts.
            while (blockType == -1) {
                blockStart = reader.position
                val line = reader.readLine(StandardCharsets.UTF_8)
                blockType = if (line == null) {
                    0
                } else if ("STYLE" == line) {
                    2
                } else if (line.startsWith("NOTE")) {
                    1
                } else {
                    3
                }
            }
            // Rewinds so that each block handler re-reads the first line of its block itself.
            reader.setPosition(blockStart)
            if (blockType == 0) {
                // Reaching the end of input is the only way this method returns normally; all cues
                // are delivered in one CueSubtitle.
                CueEmitter.emit(CueSubtitle(cues, 1), options, output)
                return
            }
            if (blockType == 1) {
                // A NOTE block is skipped up to and including its terminating empty line.
                while (!TextUtils.isEmpty(reader.readLine(StandardCharsets.UTF_8))) {
                }
                continue
            }
            if (blockType == 2) {
                // Style blocks are accepted only before any cue has been collected.
                if (!cues.isEmpty()) {
                    throw IllegalArgumentException("A style block was found after the first cue.")
                }
                // Consumes the STYLE line itself, so the CSS text starts on the next line.
                reader.readLine(StandardCharsets.UTF_8)
                val cssParser = second as CssParser
                val cssBuffer = cssParser.buffer
                val tokenBuilder = cssParser.builder
                // The token builder is reused across calls, so it is cleared before parsing this
                // block.
                tokenBuilder.setLength(0)
                // Remembers where the CSS text starts, before the reader moves past the block.
                val cssStart = reader.position
                while (!TextUtils.isEmpty(reader.readLine(StandardCharsets.UTF_8))) {
                }
                // Loads the CSS buffer with the reader's bytes up to the end of the style block
                // and then positions it at the CSS start, so CSS parsing cannot run into later
                // blocks.
                cssBuffer.load(reader.data, reader.position)
                cssBuffer.setPosition(cssStart)
                val parsedStyles = ArrayList<CssStyle>()
                // Reads rules one by one; the first rule without a valid ::cue selector and
                // opening brace ends parsing for this style block.
                while (true) {
                    CssParser.skipWhitespaceAndComments(cssBuffer)
                    var selector: String?
                    if (cssBuffer.bytesLeft() >= 5 && "::cue" == cssBuffer.readString(5, StandardCharsets.UTF_8)) {
                        val selectorStart = cssBuffer.position
                        val token = CssParser.nextToken(cssBuffer, tokenBuilder)
                        if (token != null) {
                            // A bare ::cue followed by a brace targets all cues; rewinding leaves
                            // the brace to be read by the check after the selector.
                            if ("{" == token) {
                                cssBuffer.setPosition(selectorStart)
                                selector = ""
                            } else {
                                // For ::cue( the raw text is scanned up to the closing parenthesis
                                // and the step back leaves the parenthesis unread, so
                                // ::cue(#id.loud) yields the selector #id.loud and the following
                                // token must be the parenthesis.
                                if ("(" == token) {
                                    // Scan up to and including the closing parenthesis.
                                    var position = cssBuffer.position
                                    val limit = cssBuffer.limit
                                    var closed = false
                                    while (position < limit && !closed) {
                                        val bytes = cssBuffer.data
                                        closed = bytes[position].toInt().toChar() == ')'
                                        position++
                                    }
                                    position--
                                    selector = cssBuffer.readString(position - cssBuffer.position, StandardCharsets.UTF_8)
                                        .trim { it <= ' ' }
                                } else {
                                    // Any other token after ::cue makes the rule invalid.
                                    selector = null
                                }
                                // The selector is kept only when the closing parenthesis is the
                                // next token.
                                if (")" != CssParser.nextToken(cssBuffer, tokenBuilder)) {
                                    selector = null
                                }
                            }
                        } else {
                            selector = null
                        }
                    } else {
                        selector = null
                    }
                    // Without a valid selector followed by an opening brace, the loop ends and no
                    // further rules in this block are read.
                    if (selector == null || "{" != CssParser.nextToken(cssBuffer, tokenBuilder)) {
                        break
                    }
                    // Starts each rule from defaults; -1 marks the tri-state fields as unset, so
                    // they do not override other styles.
                    val style = CssStyle()
                    style.targetId = ""
                    style.targetTag = ""
                    style.targetClasses = Collections.emptySet()
                    style.targetVoice = ""
                    style.fontFamily = null
                    style.hasFontColor = false
                    style.hasBackgroundColor = false
                    style.linethrough = -1
                    style.underline = -1
                    style.bold = -1
                    style.italic = -1
                    style.fontSizeUnit = -1
                    style.rubyPosition = -1
                    style.combineUpright = false
                    // An empty selector leaves the style untargeted; otherwise it is split into
                    // voice, tag, id and classes.
                    if ("" != selector) {
                        // The bracketed voice part is matched against VOICE_PATTERN, and its first
                        // group becomes the voice; the bracket part is cut from the selector
                        // whether or not it matched.
                        val voiceStart = selector.indexOf('[')
                        if (voiceStart != -1) {
                            val matcher = CssParser.VOICE_PATTERN.matcher(selector.substring(voiceStart))
                            if (matcher.matches()) {
                                style.targetVoice = matcher.group(1)!!
                            }
                            selector = selector.substring(0, voiceStart)
                        }
                        // Splits on dots with limit -1, so trailing empty parts are kept;
                        // c#x.loud.red gives tag c, id x and classes loud and red.
                        val parts = Pattern.compile("\\.").split(selector, -1)
                        val head = parts[0]
                        var idStart = head.indexOf('#')
                        // Text before # is the tag and text after it is the id; #x alone yields an
                        // empty tag and id x.
                        if (idStart != -1) {
                            style.targetTag = head.substring(0, idStart)
                            idStart++
                            style.targetId = head.substring(idStart)
                        } else {
                            style.targetTag = head
                        }
                        if (parts.size > 1) {
                            val partCount = parts.size
                            MediaUtil.checkArgument(partCount <= parts.size)
                            // Every part after the head becomes a class name; duplicates collapse
                            // in the set.
                            val classes = Arrays.copyOfRange(parts, 1, partCount)
                            style.targetClasses = HashSet(Arrays.asList(*classes))
                        }
                    }
                    // Reads declarations until a closing brace or the end of the buffer.
                    var blockEnded = false
                    var lastToken: String? = null
                    while (!blockEnded) {
                        // Peeks at the next token and rewinds when it does not end the block, so
                        // the property can be read from its start.
                        val declarationStart = cssBuffer.position
                        lastToken = CssParser.nextToken(cssBuffer, tokenBuilder)
                        blockEnded = lastToken == null || "}" == lastToken
                        if (!blockEnded) {
                            cssBuffer.setPosition(declarationStart)
                            CssParser.skipWhitespaceAndComments(cssBuffer)
                            val property = CssParser.readIdentifier(cssBuffer, tokenBuilder)
                            // A declaration is used only when a non-empty property name is
                            // followed by a colon; otherwise the loop simply peeks again.
                            if ("" != property && ":" == CssParser.nextToken(cssBuffer, tokenBuilder)) {
                                CssParser.skipWhitespaceAndComments(cssBuffer)
                                val valueBuilder = StringBuilder()
                                var valueEnded = false
                                // Concatenates value tokens until a semicolon or brace, which is
                                // rewound so that it can be checked as the terminator.
                                while (!valueEnded) {
                                    val partStart = cssBuffer.position
                                    val part = CssParser.nextToken(cssBuffer, tokenBuilder) ?: break
                                    if ("}" != part && ";" != part) {
                                        valueBuilder.append(part)
                                    } else {
                                        cssBuffer.setPosition(partStart)
                                        valueEnded = true
                                    }
                                }
                                // If tokens run out before a terminator, the value is null and the
                                // declaration is dropped.
                                val value = if (valueEnded) valueBuilder.toString() else null
                                if (value != null && "" != value) {
                                    val endStart = cssBuffer.position
                                    // Consumes the terminator; a closing brace is pushed back so
                                    // that the outer loop sees it and ends the rule.
                                    val end = CssParser.nextToken(cssBuffer, tokenBuilder)
                                    if ("}" == end) {
                                        cssBuffer.setPosition(endStart)
                                    }
                                    if (";" == end || "}" == end) {
                                        // Unknown properties, and values other than the exact
                                        // keywords checked here, leave the style unchanged.
                                        when (property) {
                                            "color" -> {
                                                style.fontColor = CssColors.parse(value, true)
                                                style.hasFontColor = true
                                            }
                                            "background-color" -> {
                                                style.backgroundColor = CssColors.parse(value, true)
                                                style.hasBackgroundColor = true
                                            }
                                            "ruby-position" -> {
                                                if ("over" == value) {
                                                    // Ruby position is stored as 1 for over and 2 for
                                                    // under; any other value keeps -1.
                                                    style.rubyPosition = 1
                                                } else if ("under" == value) {
                                                    style.rubyPosition = 2
                                                }
                                            }
                                            "text-combine-upright" -> {
                                                // Values such as all, digits or digits2 enable
                                                // combined upright text; anything else disables it.
                                                style.combineUpright = "all" == value || value.startsWith("digits")
                                            }
                                            "text-decoration" -> {
                                                if ("underline" == value) {
                                                    style.underline = 1
                                                }
                                            }
                                            "font-family" -> {
                                                // Font families are stored lower-cased.
                                                style.fontFamily = AsciiCase.lowercase(value)
                                            }
                                            "font-weight" -> {
                                                if ("bold" == value) {
                                                    style.bold = 1
                                                }
                                            }
                                            "font-style" -> {
                                                if ("italic" == value) {
                                                    style.italic = 1
                                                }
                                            }
                                            "font-size" -> {
                                                // Group 2 of the pattern is the unit and group 1 the
                                                // number: 1.5em gives size 1.5 with unit 2, 80%
                                                // gives unit 3 and 12px gives unit 1.
                                                val matcher = CssParser.FONT_SIZE_PATTERN.matcher(AsciiCase.lowercase(value))
                                                if (!matcher.matches()) {
                                                    // An unparseable size is only logged and leaves the
                                                    // size fields unset.
                                                    MediaUtil.warn("WebvttCssParser", "Invalid font-size: '$value'.")
                                                } else {
                                                    when (matcher.group(2)!!) {
                                                        "%" -> style.fontSizeUnit = 3
                                                        "em" -> style.fontSizeUnit = 2
                                                        "px" -> style.fontSizeUnit = 1
                                                        else -> throw IllegalStateException()
                                                    }
                                                    style.fontSize = matcher.group(1)!!.toFloat()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // A rule is kept only when it was closed by a brace; a rule cut off by the end
                    // of the buffer is discarded.
                    if ("}" == lastToken) {
                        parsedStyles.add(style)
                    }
                }
                // Styles accumulate across all style blocks and are passed to every cue parsed
                // later.
                styles.addAll(parsedStyles)
                continue
            }
            // A cue starts either with its timing line or with an identifier line followed by the
            // timing line.
            if (blockType == 3) {
                val charset = StandardCharsets.UTF_8
                val firstLine = reader.readLine(charset)
                var cue: CueInfo?
                if (firstLine == null) {
                    cue = null
                } else {
                    val headerPattern = CueBlockParser.CUE_HEADER_PATTERN
                    val matcher = headerPattern.matcher(firstLine)
                    // Matches the timing line and lets CueBlockParser read the cue text lines,
                    // applying the collected styles.
                    if (matcher.matches()) {
                        cue = CueBlockParser.parseCue(null, matcher, reader, styles)
                    } else {
                        // The first line may be a cue identifier followed by the timing line.
                        cue = null
                        val secondLine = reader.readLine(charset)
                        if (secondLine != null) {
                            val secondMatcher = headerPattern.matcher(secondLine)
                            if (secondMatcher.matches()) {
                                // Here the first line is the cue identifier, trimmed of
                                // surrounding whitespace and control characters.
                                cue = CueBlockParser.parseCue(firstLine.trim { it <= ' ' }, secondMatcher, reader, styles)
                            }
                        }
                    }
                }
                // Blocks that match neither layout are skipped without adding a cue.
                if (cue != null) {
                    cues.add(cue)
                }
            }
        }
    }

    /**
     * Collects the upstream flow held in first through a FlagCollector that wraps the downstream
     * collector and the function from second; a fresh BooleanRef per collection keeps the flag
     * separate for each collector.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val ref = Ref.BooleanRef()
        val block = first as Flow<Any?>
        block.collect(FlagCollector(ref, collector, second as Function2<*, *, *>))
    }

    /**
     * Each call asks the factory in second for a new upstream source and wraps it with the context
     * held in first.
     */
    override fun createDataSource(): Source {
        return ContextDataSource(
            first as Context?,
            (second as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.m_2).createDataSource()
        )
    }

    override fun createPlaylistParser(): Parser {
        // Wraps the playlist parser from the factory in first so that the parsed result is
        // filtered by the stream key list in second.
        return FilteringParser(19, (first as ParserFactory).createPlaylistParser(), second as List<Any?>?)
    }

    /**
     * Returns the same constant for every instance, whatever its kind.
     */
    override fun replacementBehavior(): Int {
        return 1
    }

    /**
     * Looks up a per-class soft slot and builds the serializer with the function in first only on
     * a miss. Double-checked locking on the slot ensures that concurrent callers build it only
     * once while the reference is alive. A null serializer is cached inside the entry too, so the
     * function is not called again for that class until the soft reference is cleared.
     */
    override fun serializerFor(kClass: KClass<*>): KSerializer<*>? {
        val slot = (second as ClassReferences).get(kClass.java) as SoftSlot
        var entry = slot.reference.get()
        if (entry == null) {
            synchronized(slot) {
                entry = slot.reference.get()
                if (entry == null) {
                    entry = SerializerEntry((first as Function1<KClass<*>, KSerializer<*>?>).invoke(kClass))
                    slot.reference = SoftReference(entry)
                }
            }
        }
        return (entry as SerializerEntry).serializer
    }

    override fun calculateMatrixToWindow(view: View, matrix: FloatArray) {
        // Starts from identity so that the result holds only the transforms gathered from the view
        // hierarchy.
        MatrixOps.reset(matrix)
        computeViewMatrix(view, matrix)
    }

    /**
     * Caches per class and per list of type arguments. The outcome is wrapped in a Result, so a
     * throwing factory is recorded as a failure and returned from the cache on later calls without
     * running again. Under contention the factory may run more than once, but getOrPut on a
     * concurrent map returns whichever value was stored first.
     */
    override fun parametrizedSerializerFor(kClass: KClass<*>, types: ArrayList<KType>): Result<KSerializer<*>?> {
        val entries = second as ConcurrentHashMap<Class<*>, ParametrizedEntry>
        val entry = entries.getOrPut(kClass.java) { ParametrizedEntry() }
        // Type arguments are wrapped in TypeKey so that the list can act as a map key.
        val keys = types.map { TypeKey(it) }
        val cached = entry.serializers as ConcurrentHashMap<List<TypeKey>, Result<KSerializer<*>?>>
        return cached.getOrPut(keys) {
            runCatching {
                (first as Function2<KClass<*>, List<KType>, KSerializer<*>?>).invoke(kClass, types)
            }
        }
    }

    override fun get(): Any? {
        return when (this.kind) {
            // Kind 17 builds a data store that reads the application context from the holder in
            // first and runs on a scope built from the dispatcher supplied by second; the file
            // producer is built from that context.
            17 -> {
                val appContext = (first as InstanceHolder).instance as Context
                val blockingDispatcher = (second as ValueProvider).get() as CoroutineContext
                val corruptionHandler = com.appodeal.ads.adapters.iab.appodeal.native_ad.a_2(
                    org.bidon.mintegral.impl.c_2(28)
                )
                val scope = ScopeFactory.create(blockingDispatcher)
                val fileProducer = FileProducer(appContext, 0)
                StoreFactory.create(ConfigSerializer.INSTANCE, corruptionHandler, scope, fileProducer)
            }

            else -> {
                // The other kinds merge the local and remote settings sources, either of which may
                // be null.
                val localSettings = (first as ValueProvider).get() as SettingsSource?
                val remoteSettings = (second as ProviderBox).get() as SettingsSource?
                CombinedSettings(localSettings, remoteSettings)
            }
        }
    }

    /**
     * Applies the same stream-key filtering as the main playlist parser, here to media playlists.
     */
    override fun createMediaPlaylistParser(mainPlaylist: MainPlaylist, previousPlaylist: MediaPlaylist?): Parser {
        return FilteringParser(
            19,
            (first as ParserFactory).createMediaPlaylistParser(mainPlaylist, previousPlaylist),
            second as List<Any?>?
        )
    }

    fun addNode(node: TreeNode) {
        // Only attached nodes may be added; otherwise check throws IllegalStateException.
        check(node.isAttached())
        (second as NodeSet).add(node)
    }

    /**
     * Releases both slots; the typed methods cannot be used afterwards.
     */
    fun clear() {
        first = null
        second = null
    }

    fun isTracked(workSpecId: WorkId): Boolean {
        // All work-token methods lock the same object in first, so lookups see a consistent map.
        synchronized(first!!) {
            return (second as LinkedHashMap<WorkId, RunToken>).containsKey(workSpecId)
        }
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean? {
        val preferences = first as SharedPreferences
        // Loads the stored value only while nothing is cached and the preference key exists; an
        // absent key returns null and the check repeats on each read.
        if (second as Boolean? == null && preferences.contains("beatmachine_is_downloaded")) {
            // Going through updateValue also posts a change notification, because the cached null
            // differs from the loaded value.
            updateValue(property, preferences.getBoolean("beatmachine_is_downloaded", false))
        }
        return second as Boolean?
    }

    /**
     * Returns null when the path in first is not a readable regular file, or when reading fails,
     * in which case the failure is logged at error level through the logger in second.
     */
    fun load(): Properties? {
        val path = first as String
        try {
            val file = File(path)
            if (file.isFile && file.canRead()) {
                // use closes the stream whether loading succeeds or throws.
                return BufferedInputStream(FileInputStream(file)).use { stream ->
                    val properties = Properties()
                    properties.load(stream)
                    properties
                }
            }
            return null
        } catch (e: IOException) {
            (second as m2_2).d(h5_2.ERROR, e, "Failed to load Sentry configuration from file: %s", path)
            return null
        }
    }

    /**
     * Removes the completion source from the registry's pending set under the registry lock,
     * whatever the task's outcome.
     */
    override fun onComplete(task: Task<Any?>) {
        val registry = first as TaskRegistry
        val source = second as TaskCompletionSource<*>?
        synchronized(registry.lock) {
            registry.pending.remove(source)
        }
    }

    fun onAnalyticsMessage(id: Int, extras: Bundle) {
        val message = "Analytics listener received message. ID: $id, Extras: $extras"
        // Level 2 is android.util.Log.VERBOSE, so the message is built always but logged only when
        // verbose logging is enabled for the tag.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null)
        }
        val name = extras.getString("name")
        // Messages without a name are ignored; missing params are replaced with an empty Bundle.
        if (name != null) {
            var params = extras.getBundle("params")
            if (params == null) {
                params = Bundle()
            }
            val receiver: EventReceiver?
            if ("clx" == params.getString("_o")) {
                receiver = first as OriginEventReceiver?
            } else {
                receiver = second as io.bidmachine.f_2?
            }
            receiver?.onEvent(name, params)
        }
    }

    /**
     * Clears second, then snapshots and empties the tracker set before calling back, so callbacks
     * that add or remove trackers cannot disturb the iteration. Each tracker receives code 1 when
     * notify is true and 3 otherwise.
     */
    fun notifyFailure(exception: Exception, notify: Boolean) {
        second = null
        val trackers = first as HashSet<*>
        val snapshot = FrozenList.copyOf(trackers)
        trackers.clear()
        val iterator = snapshot.listIterator(0)
        while (iterator.hasNext()) {
            val tracker = iterator.next() as SessionCallback
            tracker.onError(exception, if (notify) 1 else 3)
        }
    }

    /**
     * Result code 0 posts the typeface to the callback on the executor in second; any other code
     * posts a failure runnable carrying that code.
     */
    fun deliverResult(result: TypefaceResult) {
        val executor = second as CallbackExecutor
        val callback = first as io.sentry.cache.f_2
        val resultCode = result.resultCode
        if (resultCode == 0) {
            val typeface = result.typeface
            executor.execute(TaggedRunnable(callback, typeface, false, 6))
            return
        }
        executor.execute(com.google.android.material.datepicker.g_2(callback, resultCode, 4))
    }

    override fun reset() {
    }

    /**
     * Builds a pure translation in the scratch array held in second and multiplies it into matrix;
     * computeViewMatrix uses the same scratch array, so overlapping calls on one instance would
     * overwrite it.
     */
    fun translateMatrix(matrix: FloatArray, tx: Float, ty: Float) {
        val androidTMPMatrix = second as FloatArray
        MatrixOps.reset(androidTMPMatrix)
        MatrixOps.translate(androidTMPMatrix, tx, ty)
        MatrixMath.multiply(matrix, androidTMPMatrix)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean?) {
        updateValue(property, value)
    }

    /**
     * Gathers the matching keys first and removes them afterwards, so the map is not changed while
     * it is being iterated; the removed tokens are returned in insertion order.
     */
    fun removeByWorkSpecId(workSpecId: String): List<RunToken> {
        synchronized(first!!) {
            val tracked = second as LinkedHashMap<WorkId, RunToken>
            val removed = LinkedHashMap<WorkId, RunToken>()
            for (entry in tracked.entries) {
                if (entry.key.workSpecId == workSpecId) {
                    removed[entry.key] = entry.value
                }
            }
            for (key in removed.keys) {
                (second as LinkedHashMap<WorkId, RunToken>).remove(key)
            }
            return removed.values.toList()
        }
    }

    override fun toString(): String {
        return when (this.kind) {
            // Kind 6 describes its node set, and kind 16 forces the lazy text on first use and
            // returns it.
            6 -> (second as NodeSet).toString()
            16 -> (second as Lazy<*>).value as String
            else -> super.toString()
        }
    }

    /**
     * Returns the removed token, or null when none was tracked for the id.
     */
    fun removeTracker(workSpecId: WorkId): RunToken? {
        synchronized(first!!) {
            return (second as LinkedHashMap<WorkId, RunToken>).remove(workSpecId)
        }
    }

    fun removeNode(node: TreeNode): Boolean {
        check(node.isAttached())
        // Same attachment precondition as addNode; returns whether the node was present.
        return (second as NodeSet).remove(node)
    }

    /**
     * The new value is written under this instance's lock, and a main-thread notification is
     * posted only on change; writing true over true posts nothing, while writing false over null
     * posts one.
     */
    fun updateValue(property: KProperty<*>, value: Boolean?) {
        val previous = second as Boolean?
        synchronized(this) {
            second = value
        }
        if (previous != value) {
            MainHandler.mainHandler().post(MultiTaskRunnable(this, value, property, 10))
        }
    }

    /**
     * Holding the lock makes concurrent callers for the same id receive the same token.
     */
    fun getOrCreateTracker(workSpecId: WorkId): RunToken {
        synchronized(first!!) {
            val outMap = second as LinkedHashMap<WorkId, RunToken>
            var tracker = outMap[workSpecId]
            if (tracker == null) {
                tracker = RunToken(workSpecId)
                outMap[workSpecId] = tracker
            }
            return tracker
        }
    }

    /**
     * Searches the track types in first and returns the buffer at the same index in second, so the
     * two arrays must align; with duplicate types the first match wins. An unmatched type is
     * logged and receives a sink that discards the samples.
     */
    fun trackOutput(trackType: Int): TrackSink {
        var index = 0
        while (true) {
            val trackTypes = first as IntArray
            if (index >= trackTypes.size) {
                break
            }
            if (trackType == trackTypes[index]) {
                return (second as Array<SampleBuffer>)[index]
            }
            index++
        }
        MediaUtil.error("BaseMediaChunkOutput", "Unmatched track of type: $trackType")
        return DiscardingSink()
    }

    /**
     * Recurses to the root first, so ancestor transforms are applied before the child's. Each view
     * undoes its own scroll and then adds its left and top offsets, while the root uses its window
     * location instead. For example, a root at window position (0, 50) with a child at left 10 and
     * top 20, and no scroll, gives a translation of (10, 70).
     */
    fun computeViewMatrix(view: View, matrix: FloatArray) {
        val parent = view.parent
        if (parent is View) {
            computeViewMatrix(parent, matrix)
            translateMatrix(matrix, -view.scrollX.toFloat(), -view.scrollY.toFloat())
            translateMatrix(matrix, view.left.toFloat(), view.top.toFloat())
        } else {
            val location = first as IntArray
            view.getLocationInWindow(location)
            translateMatrix(matrix, -view.scrollX.toFloat(), -view.scrollY.toFloat())
            translateMatrix(matrix, location[0].toFloat(), location[1].toFloat())
        }
        // The view's own transform, such as scale or rotation, is multiplied in only when it is
        // not the identity.
        val m = view.matrix
        if (!m.isIdentity) {
            val androidTMPMatrix = second as FloatArray
            MatrixOps.setFrom(androidTMPMatrix, m)
            MatrixMath.multiply(matrix, androidTMPMatrix)
        }
    }

    /**
     * Leaves both slots null.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null, null)

    constructor(first: Any?, kind: Int) : this(kind, first, null)

    /**
     * Kind 16 computes its text lazily on first use, through toString.
     */
    constructor(name: String) : this(16, name, null) {
        second = lazy(DeferredText(this, 18))
    }

    /**
     * Kind 6 sets up a lazy depth map and a depth-ordered node set; kind 8 sets up the location
     * buffer and the identity scratch matrix for the matrix methods; kind 12 sets up the tracker
     * set used by notifyFailure; kind 21 sets up two counters; kind 28 sets up the WebVTT reader
     * and CSS parser. Any other kind gets the lock object and map used by the work-token methods.
     */
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            6 -> {
                first = lazy(LazyThreadSafetyMode.NONE, NodeInitializers.depthMapFactory)
                val mode = DepthComparator(1)
                second = NodeSet(mode)
            }
            8 -> {
                first = IntArray(2)
                second = MatrixOps.identity()
            }
            12 -> {
                first = HashSet<Any?>()
            }
            21 -> {
                first = AtomicInteger()
                second = AtomicInteger()
            }
            28 -> {
                first = ParsableBytes()
                second = CssParser()
            }
            else -> {
                first = Any()
                second = LinkedHashMap<Any?, Any?>()
            }
        }
    }

    /**
     * Kind 26 serves serializerFor, with the class-keyed slots in second.
     */
    constructor(function: Function1<*, *>) : this(26, function, ClassReferences())

    /**
     * Kind 2 stores the application context rather than the context passed in, along with the
     * source factory.
     */
    constructor(context: Context, factory: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.m_2) :
        this(2, context.applicationContext, factory)

    constructor(value: Any?) : this(19, androidx.compose.runtime.b_2.d(value), null) {
        androidx.compose.runtime.b_2.d(value)
        second = androidx.compose.runtime.b_2.d(false)
    }

    /**
     * Kind 5 serves collect, with the flow in first and the function in second.
     */
    constructor(function: Function2<*, *, *>, flow: Flow<*>) : this(5, flow, function)

    /**
     * Kind 27 serves parametrizedSerializerFor with an empty concurrent cache.
     */
    constructor(function: Function2<*, *, *>) : this(27, function, ConcurrentHashMap<Any, Any>())

    constructor(source: StreamSource) : this(13, null, source)

    /**
     * Kind 22 stores an immutable copy of the items together with the numbers array.
     */
    constructor(items: FrozenCollection, numbers: IntArray) : this(22, FrozenList.copyOf(items), numbers)
}
