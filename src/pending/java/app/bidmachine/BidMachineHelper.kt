package app.bidmachine

import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.net.Uri
import android.os.Trace
import android.util.Log
import android.view.Surface
import app.bridge.DelegatingHandler
import checks.FloatMath
import com.appodeal.ads.regulator.n_2
import com.ralrero.protobuf.f5_2
import com.google.firebase.perf.config.RemoteConfigManager
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.moloco.sdk.internal.publisher.nativead.model.a_2
import com.moloco.sdk.internal.publisher.nativead.model.b_2
import com.moloco.sdk.internal.publisher.nativead.model.c_2
import com.moloco.sdk.internal.publisher.nativead.model.d_2
import com.moloco.sdk.internal.publisher.nativead.model.e_2
import com.moloco.sdk.internal.publisher.nativead.model.f_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n0_2
import datasource.DataSourceInputStream
import extractor.ExtractorOutput
import extractor.SeekMap
import extractor.SlotMode
import hls.MediaPlaylist
import hls.MultivariantPlaylist
import hls.PlaylistParser
import hls.PlaylistParserFactory
import inject.Provider
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.PrintWriter
import java.io.StringWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.TaggedLogger
import mediacodec.CodecAdapter
import mediacodec.CodecAdapterFactory
import mediacodec.CodecInfo
import messages.MessageLogger
import observe.Observer
import org.json.JSONArray
import org.json.JSONException
import session.SessionListener
import stacktrace.TrimmingStrategy
import upstream.Parser
import util.Util

open class BidMachineHelper : Parser, TaggedLogger, f5_2, com.facebook.f_2, MessageLogger, ExtractorOutput, Provider,
    PlaylistParserFactory, CodecAdapterFactory, TrimmingStrategy, SessionListener {

    /**
     * The singleton from RemoteConfigManager.getInstance() goes through FloatMath.checkNotNull
     * before it is returned, so a null instance is stopped here rather than handed to the caller
     * of this Provider.
     */
    override fun get(): RemoteConfigManager {
        val instance = RemoteConfigManager.getInstance()
        FloatMath.checkNotNull(instance)
        return instance
    }

    override fun f(): String = "refresh_access_token"

    override fun d(): String {
        return "ig_refresh_token"
    }

    /**
     * Every logging override below only picks a level and fills some of logMessage's tag, message,
     * observer and throwable slots, leaving the rest null. formatMessage then decides what text
     * appears.
     */
    override fun error(tag: Any?, observer: Observer?) = logMessage(Log.ERROR, tag, null, observer, null)

    override fun debug(tag: Any?, observer: Observer?) = logMessage(Log.DEBUG, tag, null, observer, null)

    override fun debug(tag: Any?, message: String?) = logMessage(Log.DEBUG, tag, message, null, null)

    override fun warn(throwable: Throwable?) = logMessage(Log.WARN, null, null, null, throwable)

    override fun warn(message: String?) = logMessage(Log.WARN, null, message, null, null)

    override fun error(observer: Observer?) = logMessage(Log.ERROR, null, null, observer, null)

    override fun debug(observer: Observer?) = logMessage(Log.DEBUG, null, null, observer, null)

    override fun debug(message: String?) = logMessage(Log.DEBUG, null, message, null, null)

    override fun error(message: String?) = logMessage(Log.ERROR, null, message, null, null)

    /**
     * This is the only override that supplies both a fixed tag and a message, so its line reads
     * "[SessionManager] Context not attached" at WARN level.
     */
    override fun onContextNotAttached() = logMessage(Log.WARN, "SessionManager", "Context not attached", null, null)

    @Throws(IOException::class)
    override fun parse(
        uri: Uri,
        inputStream: DataSourceInputStream
    ): Any? {
        // Only the first line of the stream is read; anything after it is ignored. That line is
        // handed to Util.parseXsDateTime, so the stream's body is expected to begin with an
        // xs:dateTime value.
        val readLine = BufferedReader(
            InputStreamReader(inputStream)
        ).readLine()
        return Util.parseXsDateTime(readLine)
    }

    override fun trim(frames: Array<StackTraceElement?>): Array<StackTraceElement?> {
        // Stacktrace size limit is 1024 frames, so we need to trim it if it's too long
        // Will put 512 frames from start and 512 frames from end
        if (frames.size <= 1024) {
            return frames
        }

        // Worked example: 1500 frames gives framesToRemove 476. The first copy takes indexes 0 to
        // 511, and the second starts at 988 and takes 512 frames, ending at the last index 1499.
        val framesToRemove = frames.size - 1024
        val start = 512
        val end = 512
        // The result always holds exactly 1024 entries. It is a new array, while inputs of 1024
        // frames or fewer are returned as the same array object.
        val newFrames = arrayOfNulls<StackTraceElement>(start + end)

        System.arraycopy(frames, 0, newFrames, 0, start) // copy first 512 frames
        System.arraycopy(
            frames, start + framesToRemove,
            newFrames, start, end
        ) // copy last 512 frames

        return newFrames
    }

    suspend fun execute(request: com.appodeal.ads.network.httpclients.d_2): Result<Any?> =
        suspendCancellableCoroutine { continuation ->
            var connection: HttpURLConnection? = null
            // If the coroutine is cancelled while the request is still running, the open
            // connection is disconnected. The connection variable is assigned only after the cast
            // succeeds, so this handler may see null.
            continuation.invokeOnCancellation {
                connection?.disconnect()
            }
            // The whole request runs synchronously inside the suspend block. Any Exception,
            // including the cast failure below, becomes Result.failure instead of being thrown to
            // the caller.
            val result = try {
                val urlConnection =
                    FirebasePerfUrlConnection.instrument(URL(request.c).openConnection()) as URLConnection
                val httpConnection = urlConnection as? HttpURLConnection
                    ?: throw IllegalStateException("Connection is not an HttpURLConnection")
                connection = httpConnection
                Result.success(com.appodeal.ads.network.httpclients.ext.b_2.b(httpConnection, request))
            } catch (e: Exception) {
                Result.failure(e)
            } finally {
                // By this point b_2.b has already returned, so disconnecting here happens after
                // the response was handled. Clearing the variable stops the cancellation handler
                // from disconnecting it a second time.
                connection?.disconnect()
                connection = null
            }
            // The continuation is resumed only while it is still active, so a result produced
            // after cancellation is dropped.
            if (continuation.isActive) {
                continuation.resume(result)
            }
        }

    fun formatMessage(
        tag: Any?,
        message: String?,
        observer: Observer?,
        throwable: Throwable?,
    ): String {
        // The output order is "[tag] ", then the text body, then the stack trace. A non-null
        // message wins over the observer, and the observer's get() value is cast to String.
        return buildString {
            tag?.let {
                append("[")
                append(tag)
                append("] ")
            }
            if (message != null) {
                append(message)
            } else if (observer != null) {
                append(observer.get() as String)
            }
            throwable?.let {
                // A newline is put before the stack trace only when a tag or body text was already
                // added. A throwable-only call therefore starts directly with the trace.
                if (isNotEmpty()) {
                    append("\n")
                }
                append(getStacktrace(throwable))
            }
        }
    }

    fun logMessage(
        level: Int,
        tag: Any?,
        message: String?,
        observer: Observer?,
        throwable: Throwable?,
    ) {
        val formattedMsg = formatMessage(tag, message, observer, throwable)
        // Long messages are printed in chunks of 1000 characters
        if (formattedMsg.length > 1000) {
            // This is ceiling division. A 2500-character message gives (2500 + 999) / 1000 = 3
            // chunks: 0 to 1000, 1000 to 2000, and 2000 to 2500. The last chunk is cut short by
            // minOf.
            val chunkCount = (formattedMsg.length + 999) / 1000
            var chunkStart = 0
            for (chunk in 0 until chunkCount) {
                val chunkEnd = chunkStart + 1000
                Log.println(
                    level,
                    "BidMachineLog",
                    formattedMsg.substring(chunkStart, minOf(formattedMsg.length, chunkEnd))
                )
                chunkStart = chunkEnd
            }
            return
        }
        Log.println(level, "BidMachineLog", formattedMsg)
    }

    private fun getStacktrace(throwable: Throwable): String {
        // The writer starts with room for 256 characters and grows as needed. The PrintWriter is
        // built without auto-flush, so the explicit flush makes sure the whole trace is in the
        // buffer before toString.
        val stringWriter = StringWriter(256)
        val printWriter = PrintWriter(
            stringWriter,
            false
        )
        throwable.printStackTrace(printWriter)
        printWriter.flush()
        return stringWriter.toString()
    }

    /**
     * These helpers use safe casts, so a type mismatch gives null rather than an exception. For
     * example, asInt(3L) returns null because a Long is not an Int.
     */
    fun asFloat(value: Any?): Float? = value as? Float

    fun asInt(value: Any?): Int? = value as? Int

    fun asString(value: Any?): String? = value as? String

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun parseEventTrackers(array: JSONArray?): List<f_2> {
            // A null array gives an empty list, but a non-null array whose entries lack "event" or
            // "method" throws JSONException from getInt. Only "url" is optional and becomes null
            // when absent.
            if (array == null) {
                return emptyList()
            }
            val trackers = mutableListOf<f_2>()
            val count = array.length()
            for (i in 0 until count) {
                val json = array.getJSONObject(i)
                val tracker = f_2(
                    json.getInt("event"),
                    json.getInt("method"),
                    if (json.has("url")) json.getString("url") else null
                )
                trackers.add(tracker)
            }
            return trackers
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parseNativeAssets(array: JSONArray?): List<e_2> {
            if (array == null) {
                return emptyList()
            }
            val assets = mutableListOf<e_2>()
            val count = array.length()
            for (i in 0 until count) {
                val jsonObject = array.getJSONObject(i)
                // An entry without "id" is skipped without error, so the output list can be
                // shorter than the input array.
                if (!jsonObject.has("id")) {
                    continue
                }
                val assetId = jsonObject.getInt("id")
                // An asset counts as required only when "required" is exactly 1. A missing value
                // defaults to 0, and values such as 2 are also treated as not required.
                val isRequired = jsonObject.optInt("required", 0) == 1

                // The branches are tried in the order title, img, video, data, and the first key
                // holding a JSON object decides the asset type. An entry with both "title" and
                // "img" becomes a title only. An entry with none of the four yields null and is
                // left out.
                val nativeAsset: e_2? = when {
                    // The condition itself builds a c_2 from the title object just to test for
                    // non-null, and the branch then builds it again. In both places
                    // getString("text") throws JSONException when "text" is missing, which aborts
                    // the whole parse.
                    jsonObject.optJSONObject("title")?.let { titleObject ->
                        val nativeTitle = c_2(
                            assetId,
                            titleObject.getString("text"),
                            isRequired
                        )
                        if (titleObject.has("len")) {
                            val maxLength = titleObject.getInt("len")
                        }
                        nativeTitle
                    } != null -> {
                        jsonObject.getJSONObject("title").let { titleObject ->
                            val nativeTitle = c_2(
                                assetId,
                                titleObject.getString("text"),
                                isRequired
                            )
                            if (titleObject.has("len")) {
                                val maxLength = titleObject.getInt("len")
                            }
                            nativeTitle
                        }
                    }

                    jsonObject.optJSONObject("img") != null -> {
                        jsonObject.getJSONObject("img").let { imgObject ->
                            if (imgObject.has("type")) {
                                val type = imgObject.getInt("type")
                            }
                            // "url" is mandatory for an image; a missing one throws rather than
                            // skipping the asset.
                            val nativeImage = b_2(
                                assetId,
                                imgObject.getString("url"),
                                isRequired
                            )
                            if (imgObject.has("w")) {
                                val width = imgObject.getInt("w")
                            }
                            if (imgObject.has("h")) {
                                val height = imgObject.getInt("h")
                            }
                            nativeImage
                        }
                    }

                    // A video object must carry "vasttag", and its value goes straight into d_2
                    // with the id and required flag.
                    jsonObject.optJSONObject("video") != null -> {
                        jsonObject.getJSONObject("video").let { videoObject ->
                            d_2(
                                assetId,
                                videoObject.getString("vasttag"),
                                isRequired,
                            )
                        }
                    }

                    // As with the title, the data asset is built once in the condition and once in
                    // the branch. "value" is mandatory, while "type" and "len" fall back to 0 when
                    // absent.
                    jsonObject.optJSONObject("data")?.let { dataObject ->
                        a_2(
                            assetId,
                            dataObject.let { nativeData ->
                                val dataType = if (nativeData.has("type")) {
                                    nativeData.getInt("type")
                                } else {
                                    0
                                }
                                val maxLength = if (nativeData.has("len")) {
                                    nativeData.getInt("len")
                                } else {
                                    0
                                }
                                nativeData.getString("value")
                            },
                            isRequired
                        )
                    } != null -> {
                        jsonObject.getJSONObject("data").let { nativeData ->
                            a_2(
                                assetId,
                                nativeData.let { `do` ->
                                    val dataType = if (`do`.has("type")) {
                                        `do`.getInt("type")
                                    } else {
                                        0
                                    }
                                    val maxLength = if (`do`.has("len")) {
                                        `do`.getInt("len")
                                    } else {
                                        0
                                    }
                                    `do`.getString("value")
                                },
                                isRequired
                            )
                        }
                    }

                    else -> null
                }
                if (nativeAsset != null) {
                    assets.add(nativeAsset)
                }
            }
            return assets
        }

        @JvmStatic
        @Throws(IOException::class)
        fun createCodec(mediaCodecConfiguration: n_2?): MediaCodec {
            // The configuration is force-unwrapped, so a null argument throws
            // NullPointerException. Its "a" field must be a CodecInfo or the cast throws
            // ClassCastException.
            val codecInfo: CodecInfo = mediaCodecConfiguration!!.a as CodecInfo
            val str = codecInfo.name
            // The trace section is named after the codec, for example "createCodec:<codec name>",
            // so codec creation time shows up per codec in system traces.
            Trace.beginSection("createCodec:$str")
            val codec = MediaCodec.createByCodecName(str)
            Trace.endSection()
            return codec
        }

        @JvmStatic
        fun isClassAvailable(options: SentryOptions?, className: String): Boolean {
            // With null options the logger is null, and the check still runs, only without
            // logging.
            val logger = options?.let { it.getLogger() }
            return isClassAvailable(className, logger)
        }

        @JvmStatic
        fun isClassAvailable(
            className: String,
            logger: ILogger?,
        ): Boolean {
            val loadedClass = loadClass(className, logger)
            return loadedClass != null
        }

        @JvmStatic
        fun loadClass(
            className: String,
            logger: ILogger?,
        ): Class<*>? {
            // No failure leaves this method; every Throwable becomes null. A missing class is
            // logged at INFO, while a link error or a failing static initializer is logged at
            // ERROR together with the throwable.
            try {
                return Class.forName(className)
            } catch (e: ClassNotFoundException) {
                logger?.log(SentryLevel.INFO, "Class not available: $className")
                return null
            } catch (e: UnsatisfiedLinkError) {
                logger?.log(SentryLevel.ERROR, "Failed to load (UnsatisfiedLinkError) $className", e)
                return null
            } catch (t: Throwable) {
                logger?.log(SentryLevel.ERROR, "Failed to initialize $className", t)
                return null
            }
        }
    }

    override fun createPlaylistParser(): Parser {
        // This no-argument form passes MultivariantPlaylist.EMPTY and no previous media playlist.
        // That matches calling the two-argument overload below with those values.
        return PlaylistParser(MultivariantPlaylist.EMPTY, null)
    }

    override fun createPlaylistParser(
        multivariantPlaylist: MultivariantPlaylist?,
        previousMediaPlaylist: MediaPlaylist?
    ): Parser {
        return PlaylistParser(multivariantPlaylist, previousMediaPlaylist)
    }

    /**
     * This class takes no extractor output: endTracks, seekMap and track each throw
     * UnsupportedOperationException when called.
     */
    override fun endTracks() {
        throw UnsupportedOperationException()
    }

    override fun seekMap(seekMap: SeekMap?) {
        throw UnsupportedOperationException()
    }

    override fun track(trackId: Int, type: Int): SlotMode {
        throw UnsupportedOperationException()
    }

    @Throws(IOException::class)
    override fun createAdapter(configuration: n_2?): CodecAdapter {
        // The codec is declared outside the try so that the catch blocks can release a codec that
        // was created but failed in configure or start. If createCodec itself throws, codec is
        // still null and nothing is released.
        var codec: MediaCodec? = null
        return try {
            codec = createCodec(configuration)
            Trace.beginSection("configureCodec")
            val surface: Surface? = configuration!!.d as Surface?
            val flags =
                if (surface == null && (configuration.a as CodecInfo).supportsDetachedSurface && Util.SDK_INT >= 35) {
                    8
                } else {
                    0
                }
            // Fields b, d and e of the configuration are cast to MediaFormat, Surface and
            // MediaCrypto. Any of them may be null, and a wrong type throws ClassCastException,
            // which the RuntimeException catch handles by releasing the codec.
            codec.configure(
                configuration.b as MediaFormat?,
                surface,
                configuration.e as MediaCrypto?,
                flags
            )
            Trace.endSection()
            Trace.beginSection("startCodec")
            codec.start()
            Trace.endSection()
            // The codec has already been configured and started when it is wrapped together with
            // the configuration's "f" field. The caller of createAdapter therefore receives a
            // running codec.
            DelegatingHandler(codec, configuration.f as n0_2?)
        } catch (e: IOException) {
            // The codec is released before the exception is rethrown, so a failed setup does not
            // hold on to a codec. The original exception reaches the caller unchanged.
            codec?.release()
            throw e
        } catch (e: RuntimeException) {
            codec?.release()
            throw e
        }
    }
}
