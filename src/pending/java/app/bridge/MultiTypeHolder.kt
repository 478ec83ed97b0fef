/*
 * Bundles many unrelated roles into one class whose behavior depends on which constructor built
 * it. Each constructor stores a numeric kind plus two untyped slots, primary and secondary, and
 * each method casts those slots to the types it needs. The ad listener methods forward events to a
 * stored callback, and the two seek-point scanners search MPEG program-stream bytes for a
 * timestamp. parseWebVtt turns a WebVTT byte range into timed cue groups, and applyConfig copies a
 * JSON configuration into static targeting, segment and placement state. A method works only on an
 * instance whose constructor filled the slots with the types it casts to; any other pairing fails
 * at the cast. The companion holds a log level shared by log and changeLogLevel, and a
 * PEM-to-bytes helper.
 */
package app.bridge

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import androidx.work.impl.WorkDatabase_Impl
import com.appodeal.ads.AdNetworkInitializationListener
import com.appodeal.ads.ShowError
import com.appodeal.ads.ext.asSuccess
import com.appodeal.ads.network.IndexProvider
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.UnifiedBannerCallback
import com.appodeal.ads.unified.UnifiedInterstitialCallback
import com.google.android.ump.ConsentForm
import com.google.android.ump.UserMessagingPlatform
import com.renlarix.sdk.AdError
import com.renlarix.sdk.RenlaRixInterstitialAd
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.publisher.d1_2
import com.moloco.sdk.internal.publisher.e1_2
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.BannerAdShowListener
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.d0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.r_2
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.banner.LevelPlayBannerAdView
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener
import io.bidmachine.UserAgentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.MalformedURLException
import java.net.URI
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation

/**
 * The interfaces cover ad listeners, HTTP callbacks, seekers and parsers, but no single instance
 * can serve them all. Only onSeekFinished reads kind; every other method relies on the slot types
 * alone, so the constructor choice decides which overrides are usable.
 */
class MultiTypeHolder : seeker.TimestampSeeker, tracking.ResultCallback, AdNetworkInitializationListener, LevelPlayBannerAdViewListener,
    RenlaRixInterstitialAd.Listener, UserMessagingPlatform.OnConsentFormLoadSuccessListener, d1_2,
    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.e_2, r_2, http.Callback, provider.Factory, hls.PlaylistParserFactory,
    subtitle.SubtitleParser, extractor.TimestampSeeker {
    /**
     * Set once by every constructor. Only onSeekFinished reads it: 3 selects the exo buffer type,
     * and any other value selects the util buffer type.
     */
    @JvmField
    val kind: Int
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null

    /**
     * Generic constructor for callers that supply both slots directly. No type check happens here,
     * so the objects passed in decide which methods can later be called without a cast failure.
     */
    constructor(t: Int, object1: Any?, object2: Any?) : super() {
        this.kind = t
        this.primary = object1
        this.secondary = object2
    }

    /**
     * Hands the response to the stored callback through the executor owned by the wrapping call in
     * secondary, so the callback runs on that executor rather than the caller's thread. The task
     * also receives this holder and the literal 3, which notifyFailure replaces with 4.
     */
    override fun notifyCallback(fetchRequest: http.Call?, errorResponse: http.Response?) {
        val executor = (this.secondary as http.ExecutorCallbackCall).callbackExecutor
        val callback = this.primary as http.Callback
        executor.execute(com.vungle.ads.internal.ui.a_2(this, callback, errorResponse, 3))
    }

    /**
     * Forwards data and length, plus this holder, to the legacy adapter; offset is not passed on.
     */
    override fun extractSample(offset: Int, length: Int, data: ByteArray): subtitle.Subtitle {
        return legacy.SubtitleAdapter.toSubtitle(this, data, length)
    }

    /**
     * Peeks a window of bytes from the current input position and walks it pack by pack, reading
     * each pack's SCR and adjusting it with the TimestampAdjuster in primary. It returns type 0
     * with a byte position when an SCR lands within 100000 units below the target. It returns type
     * -1 with the window start when the first SCR is already past the target, and type -2 with the
     * last SCR when all SCRs fall before it. With no SCR at all it returns NO_TIMESTAMP_IN_RANGE.
     */
    override fun scanForSeekPoint(input: seeker.ExtractorInput, targetTimestamp: Long): seeker.TimestampSearchResult {
        val position = input.position
        // The window is 20000 bytes or whatever remains, whichever is smaller; the result always
        // fits an Int because it never exceeds 20000.
        val bytesToSearch = Math.min(20000L, input.length - position).toInt()
        val packetBuffer = this.secondary as exo.ParsableByteArray
        // reset sizes the shared buffer to the window before peekFully fills it from offset 0.
        packetBuffer.reset(bytesToSearch)
        input.peekFully(packetBuffer.data, 0, bytesToSearch)
        var lastPackEndPosition = -1
        var lastScrPosition = -1
        // This value marks "no SCR seen yet"; readScrValueFromPack returns the same value for a
        // pack without a usable SCR, which the check below skips.
        var lastScr = -9223372036854775807L
        while (packetBuffer.bytesLeft() >= 4) {
            // 442 is the pack header start code
            if (mpegts.PsPackets.peekIntAtPosition(packetBuffer.data, packetBuffer.position) != 442) {
                // Not at a start code, so the scan advances one byte and retries; packs are found
                // even at unaligned offsets or after garbage.
                packetBuffer.skipBytes(1)
                continue
            }
            // Consumes the 4-byte start code so the SCR reader begins at the bytes that follow it.
            packetBuffer.skipBytes(4)
            val scr = mpegts.PsDurationReader.readScrValueFromPack(packetBuffer)
            if (scr != -9223372036854775807L) {
                val adjustedScr = (this.primary as exo.TimestampAdjuster).adjustTsTimestamp(scr)
                // An SCR past the target ends the scan. If it is the first SCR in the window, the
                // target lies before the window, so the window start is returned with this
                // timestamp. Otherwise the position recorded for the previous SCR is returned.
                if (adjustedScr > targetTimestamp) {
                    if (lastScr == -9223372036854775807L) {
                        return seeker.TimestampSearchResult(-1, adjustedScr, position)
                    }
                    return seeker.TimestampSearchResult(0, -9223372036854775807L, position + lastScrPosition)
                }
                // An SCR less than 100000 units below the target counts as close enough, and the
                // position just after its bytes is returned. Example: with target 1,000,000, an
                // SCR of 950,000 gives 1,050,000 > 1,000,000, so the scan stops there; an SCR of
                // 850,000 gives 950,000, and the scan continues.
                if (adjustedScr + 100000L > targetTimestamp) {
                    val offset = position + packetBuffer.position
                    return seeker.TimestampSearchResult(0, -9223372036854775807L, offset)
                }
                // Both recorded positions are relative to the window; position is added back only
                // when a result is built.
                lastScrPosition = packetBuffer.position
                lastScr = adjustedScr
            }
            // limit is the end of the peeked bytes. Every truncated field below jumps there, which
            // also ends the outer loop because fewer than 4 bytes remain.
            val limit = packetBuffer.limit
            // Skips the rest of the current pack, including its system header and PES packets
            run skipPack@{
                if (packetBuffer.bytesLeft() < 10) {
                    packetBuffer.setPosition(limit)
                    return@skipPack
                }
                // Skips 9 bytes and reads one byte whose low 3 bits count the stuffing bytes to
                // skip, so at most 7 are skipped.
                packetBuffer.skipBytes(9)
                val stuffingLength = packetBuffer.readUnsignedByte() and 7
                if (packetBuffer.bytesLeft() < stuffingLength) {
                    packetBuffer.setPosition(limit)
                    return@skipPack
                }
                packetBuffer.skipBytes(stuffingLength)
                if (packetBuffer.bytesLeft() < 4) {
                    packetBuffer.setPosition(limit)
                    return@skipPack
                }
                // When the next start code is 443, the 16-bit length after it gives the number of
                // bytes to skip.
                if (mpegts.PsPackets.peekIntAtPosition(packetBuffer.data, packetBuffer.position) == 443) {
                    packetBuffer.skipBytes(4)
                    val headerLength = packetBuffer.readUnsignedShort()
                    if (packetBuffer.bytesLeft() < headerLength) {
                        packetBuffer.setPosition(limit)
                        return@skipPack
                    }
                    packetBuffer.skipBytes(headerLength)
                }
                // Skips each following packet whose start code carries the 0x000001 prefix, using
                // its 16-bit length. The loop stops at 442, 441 or any value without that prefix,
                // leaving it for the outer loop to examine.
                while (packetBuffer.bytesLeft() >= 4) {
                    val startCode = mpegts.PsPackets.peekIntAtPosition(packetBuffer.data, packetBuffer.position)
                    if (startCode == 442 || startCode == 441 || startCode ushr 8 != 1) {
                        break
                    }
                    packetBuffer.skipBytes(4)
                    if (packetBuffer.bytesLeft() < 2) {
                        packetBuffer.setPosition(limit)
                        break
                    }
                    val packetLength = packetBuffer.readUnsignedShort()
                    // Clamped to the limit so that a length running past the window cannot move
                    // the position out of range.
                    packetBuffer.setPosition(Math.min(packetBuffer.limit, packetBuffer.position + packetLength))
                }
            }
            // Remembers where this pack ended; this becomes the result position when every SCR
            // turns out earlier than the target.
            lastPackEndPosition = packetBuffer.position
        }
        // Every SCR found was before the target, so the last one is returned with the absolute end
        // position of the last scanned pack.
        if (lastScr != -9223372036854775807L) {
            return seeker.TimestampSearchResult(-2, lastScr, position + lastPackEndPosition)
        }
        // The window held no SCR at all.
        return seeker.TimestampSearchResult.NO_TIMESTAMP_IN_RANGE
    }

    /**
     * Wraps the parser from the factory in primary together with the list in secondary, building
     * the wrapper with the literal 1. The two-argument overload below does the same for the
     * playlist-aware parser.
     */
    override fun createPlaylistParser(): manifest.Parser {
        return io.sentry.config.d_2(1, (this.primary as hls.PlaylistParserFactory).createPlaylistParser(), this.secondary as List<*>)
    }

    /**
     * Passes the error unchanged to the renderer held in primary.
     */
    override fun d(internalError: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2) {
        (this.primary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.e_2).d(internalError)
    }

    /**
     * Hands the observer built by the kind-16 constructor back to the lifecycle in primary. This
     * is the same pair that constructor passed to lifecycle.a.
     */
    override fun destroy() {
        (this.primary as androidx.lifecycle.q_2).c(this.secondary as androidx.lifecycle.g_2)
    }

    /**
     * Reuses the buffer in primary to read the byte range. After the header, the method loops over
     * blocks, classifying each by peeking its first line: NOTE blocks are skipped, STYLE blocks
     * become CSS rules, and other blocks are parsed as cues. Cues are then grouped by event time,
     * and each group is passed to consumer with its duration. The method is not reentrant, because
     * both the buffer and the CSS parser in secondary are shared state.
     */
    override fun parseWebVtt(byteArray: ByteArray, startIndex: Int, length: Int, consumer: util.Consumer) {
        val inputString = this.primary as util.ParsableByteArray
        // The limit is startIndex + length so that reading stops at the end of the requested
        // range, and setPosition skips the bytes before startIndex.
        inputString.reset(byteArray, startIndex + length)
        inputString.setPosition(startIndex)
        val styleList = ArrayList<webvtt.CssStyle>()
        // A bad header surfaces as IllegalArgumentException, so callers get an unchecked exception
        // instead of ParserException.
        try {
            webvtt.ParserUtil.validateHeaderLine(inputString)
        } catch (e: media.ParserException) {
            throw IllegalArgumentException(e)
        }
        var currentLine: String?
        while (inputString.readLine(base.Charsets.UTF_8).also { currentLine = it } != null) {
            if (TextUtils.isEmpty(currentLine)) {
                break
            }
        }
        val webvttCueList = ArrayList<webvtt.CueInfo>()
        while (true) {
            var currentType = -1
            // Peeks the next line to classify the block, then restores the position so the block's
            // handler rereads it. The codes are 0 for end of data, 1 for NOTE, 2 for STYLE and 3
            // for anything else, which is treated as a cue. The body always assigns one of these,
            // so the loop runs exactly once.
            while (currentType == -1) {
                val pos = inputString.position
                val currentInput = inputString.readLine(base.Charsets.UTF_8)
                currentType = if (currentInput == null) {
                    0
                } else if ("STYLE" == currentInput) {
                    2
                } else if (currentInput.startsWith("NOTE")) {
                    1
                } else {
                    3
                }
                inputString.setPosition(pos)
            }

            if (currentType == 0) {
                break
            }

            when (currentType) {
                1 -> {
                    // A NOTE block is skipped line by line until an empty line or the end of the
                    // data.
                    while (true) {
                        if (inputString.readLine(base.Charsets.UTF_8).also { currentLine = it } == null) {
                            break
                        }
                        if (TextUtils.isEmpty(currentLine)) {
                            break
                        }
                    }
                }
                2 -> {
                    // STYLE is accepted only while no cue has been parsed yet; a STYLE block after
                    // a cue throws below.
                    if (webvttCueList.isEmpty()) {
                        // Drops the STYLE line itself so that the rule text starts at the next
                        // line.
                        inputString.readLine(base.Charsets.UTF_8)
                        val cssParser = this.secondary as webvtt.CssParser
                        val blockBuffer = cssParser.blockBuffer
                        val tokenBuilder = cssParser.stringBuilder
                        tokenBuilder.setLength(0)
                        val blockStart = inputString.position
                        // Reads to the end of the block, then limits the CSS buffer to the same
                        // data ending here and starts it at blockStart, so the CSS parser sees
                        // only this block.
                        while (!TextUtils.isEmpty(inputString.readLine(base.Charsets.UTF_8))) {
                        }
                        blockBuffer.reset(inputString.data, inputString.position)
                        blockBuffer.setPosition(blockStart)
                        val styleCue = ArrayList<webvtt.CssStyle>()
                        // Each pass parses one "::cue" rule. The loop ends at the first text that
                        // is not a well-formed ::cue selector followed by "{", and any remaining
                        // text in the block is ignored.
                        while (true) {
                            webvtt.CssParser.skipWhitespaceAndComments(blockBuffer)
                            var selector: String?
                            if (blockBuffer.bytesLeft() >= 5 && "::cue" == blockBuffer.readString(5, base.Charsets.UTF_8)) {
                                val tokenStart = blockBuffer.position
                                val token = webvtt.CssParser.parseNextToken(blockBuffer, tokenBuilder)
                                if (token != null) {
                                    if ("{" == token) {
                                        // Rewinds so the "{" is read again by the check that
                                        // follows selector parsing.
                                        blockBuffer.setPosition(tokenStart)
                                        selector = ""
                                    } else {
                                        if ("(" == token) {
                                            var position = blockBuffer.position
                                            val limit = blockBuffer.limit
                                            var closed = false
                                            // Scans to just past the first ")" or to the limit.
                                            // The decrement then leaves position on the ")" so
                                            // that readString takes only the text inside the
                                            // parentheses.
                                            while (position < limit && !closed) {
                                                closed = blockBuffer.data[position].toInt() == ')'.code
                                                position++
                                            }
                                            position--
                                            selector = blockBuffer.readString(position - blockBuffer.position, base.Charsets.UTF_8).trim { it <= ' ' }
                                        } else {
                                            selector = null
                                        }
                                        // The closing parenthesis must come next; otherwise the
                                        // selector is rejected.
                                        if (")" != webvtt.CssParser.parseNextToken(blockBuffer, tokenBuilder)) {
                                            selector = null
                                        }
                                    }
                                } else {
                                    selector = null
                                }
                            } else {
                                selector = null
                            }
                            if (selector == null || "{" != webvtt.CssParser.parseNextToken(blockBuffer, tokenBuilder)) {
                                break
                            }
                            // Every field is reset explicitly so each rule starts from the same
                            // defaults; -1 marks an unset flag, position or unit.
                            val style = webvtt.CssStyle()
                            style.targetId = ""
                            style.targetTag = ""
                            style.targetClasses = Collections.EMPTY_SET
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
                            if ("" != selector) {
                                // A "[...]" suffix is matched against the voice pattern and then
                                // cut off, so the remaining text holds only the tag, id and
                                // classes.
                                val voiceStart = selector.indexOf('[')
                                if (voiceStart != -1) {
                                    val matcher = webvtt.CssParser.VOICE_NAME_PATTERN.matcher(selector.substring(voiceStart))
                                    if (matcher.matches()) {
                                        style.targetVoice = matcher.group(1)!!
                                    }
                                    selector = selector.substring(0, voiceStart)
                                }
                                // Splits on a literal ".": the first part is the tag with an
                                // optional "#id", and the rest are classes. Example: "c#x.a.b"
                                // gives tag "c", id "x" and classes {a, b}.
                                val classDivision = selector.split(".").toTypedArray()
                                val tagAndId = classDivision[0]
                                val idStart = tagAndId.indexOf('#')
                                if (idStart != -1) {
                                    style.targetTag = tagAndId.substring(0, idStart)
                                    style.targetId = tagAndId.substring(idStart + 1)
                                } else {
                                    style.targetTag = tagAndId
                                }
                                if (classDivision.size > 1) {
                                    val classCount = classDivision.size
                                    util.Support.checkArgument(classCount <= classDivision.size)
                                    val classes = Arrays.copyOfRange(classDivision, 1, classCount)
                                    style.targetClasses = HashSet(Arrays.asList(*classes))
                                }
                            }
                            var blockEnd = false
                            var token: String? = null
                            // Parses declarations until "}" or the end of the data. Any other
                            // token means a declaration starts here, so the position is rewound to
                            // read it from its beginning.
                            while (!blockEnd) {
                                val declarationStart = blockBuffer.position
                                token = webvtt.CssParser.parseNextToken(blockBuffer, tokenBuilder)
                                blockEnd = token == null || "}" == token
                                if (!blockEnd) {
                                    blockBuffer.setPosition(declarationStart)
                                    webvtt.CssParser.skipWhitespaceAndComments(blockBuffer)
                                    val property = webvtt.CssParser.parsePropertyName(blockBuffer, tokenBuilder)
                                    // A declaration needs a non-empty property name followed by
                                    // ":"; otherwise it is ignored, and the loop moves on from the
                                    // current position.
                                    if ("" != property && ":" == webvtt.CssParser.parseNextToken(blockBuffer, tokenBuilder)) {
                                        webvtt.CssParser.skipWhitespaceAndComments(blockBuffer)
                                        val valueBuilder = StringBuilder()
                                        var value: String?
                                        while (true) {
                                            val valueTokenStart = blockBuffer.position
                                            val valueToken = webvtt.CssParser.parseNextToken(blockBuffer, tokenBuilder)
                                            if (valueToken == null) {
                                                value = null
                                                break
                                            }
                                            if ("}" == valueToken || ";" == valueToken) {
                                                blockBuffer.setPosition(valueTokenStart)
                                                value = valueBuilder.toString()
                                                break
                                            }
                                            valueBuilder.append(valueToken)
                                        }
                                        if (value != null && "" != value) {
                                            val endPosition = blockBuffer.position
                                            val endToken = webvtt.CssParser.parseNextToken(blockBuffer, tokenBuilder)
                                            var validEnd = true
                                            // A value must end with ";", which is consumed, or
                                            // "}", which is left for the outer loop to close the
                                            // block. Any other ending discards the declaration.
                                            if (";" != endToken) {
                                                if ("}" == endToken) {
                                                    blockBuffer.setPosition(endPosition)
                                                } else {
                                                    validEnd = false
                                                }
                                            }
                                            if (validEnd) {
                                                // Unknown properties are ignored, and the flags
                                                // change only for the listed values. For example,
                                                // "font-weight: normal" leaves bold at -1, and a
                                                // ruby-position other than over or under leaves it
                                                // unset.
                                                when (property) {
                                                    "color" -> {
                                                        style.fontColor = util.ColorParser.parseCssColor(value, true)
                                                        style.hasFontColor = true
                                                    }
                                                    "background-color" -> {
                                                        style.backgroundColor = util.ColorParser.parseCssColor(value, true)
                                                        style.hasBackgroundColor = true
                                                    }
                                                    "ruby-position" -> {
                                                        if ("over" == value) {
                                                            style.rubyPosition = 1
                                                        } else if ("under" == value) {
                                                            style.rubyPosition = 2
                                                        }
                                                    }
                                                    "text-combine-upright" -> {
                                                        // True for "all" or any value beginning with
                                                        // "digits"; every other value sets it to false.
                                                        style.combineUpright = "all" == value || value.startsWith("digits")
                                                    }
                                                    "text-decoration" -> {
                                                        if ("underline" == value) {
                                                            style.underline = 1
                                                        }
                                                    }
                                                    "font-family" -> {
                                                        style.fontFamily = ascii.Ascii.toLowerCase(value)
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
                                                        // Group 1 of the pattern is the number and group 2
                                                        // is the unit. "1.5em" gives unit 2 and size 1.5,
                                                        // "%" gives 3 and "px" gives 1. A size that fails
                                                        // the pattern only logs a warning and leaves the
                                                        // unit at -1.
                                                        val matcher = webvtt.CssParser.FONT_SIZE_PATTERN.matcher(ascii.Ascii.toLowerCase(value))
                                                        if (!matcher.matches()) {
                                                            util.Support.warn("WebvttCssParser", "Invalid font-size: '$value'.")
                                                        } else {
                                                            when (matcher.group(2)!!) {
                                                                "%" -> style.fontSizeUnit = 3
                                                                "em" -> style.fontSizeUnit = 2
                                                                "px" -> style.fontSizeUnit = 1
                                                                else -> throw IllegalStateException()
                                                            }
                                                            style.fontSize = java.lang.Float.parseFloat(matcher.group(1)!!)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Only a rule closed by "}" is kept; a rule cut off by the end of the
                            // data is dropped.
                            if ("}" == token) {
                                styleCue.add(style)
                            }
                        }
                        // Rules from every STYLE block accumulate in styleList, which every later
                        // cue parse receives.
                        styleList.addAll(styleCue)
                    } else {
                        throw IllegalArgumentException("A style block was found after the first cue.")
                    }
                }
                3 -> {
                    // A cue starts either with its timing line or with an identifier line followed
                    // by the timing line. In the second case the trimmed identifier is the first
                    // argument to parseCue. A block matching neither form adds nothing, and its
                    // lines are consumed.
                    val firstLine = inputString.readLine(base.Charsets.UTF_8)
                    var webvttCue: webvtt.CueInfo? = null
                    if (firstLine != null) {
                        val matcher = webvtt.CueParser.CUE_HEADER_PATTERN.matcher(firstLine)
                        webvttCue = if (matcher.matches()) {
                            webvtt.CueParser.parseCue(null, matcher, inputString, styleList)
                        } else {
                            val secondLine = inputString.readLine(base.Charsets.UTF_8)
                            if (secondLine != null) {
                                val secondMatcher = webvtt.CueParser.CUE_HEADER_PATTERN.matcher(secondLine)
                                if (secondMatcher.matches()) {
                                    webvtt.CueParser.parseCue(firstLine.trim { it <= ' ' }, secondMatcher, inputString, styleList)
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                        }
                    }
                    if (webvttCue != null) {
                        webvttCueList.add(webvttCue)
                    }
                }
            }
        }

        // Builds the subtitle from all cues, then emits one CuesWithTiming for each event time
        // that has active cues, lasting until the next event time. Example: cues spanning 1–3 and
        // 2–4 give event times 1, 2, 3 and 4. They emit groups at 1, 2 and 3, each lasting 1, and
        // time 4 has none.
        val cueGroup = webvtt.WebvttSubtitle(webvttCueList, 0)
        for (i in 0 until cueGroup.getEventTimeCount()) {
            val cueTime = cueGroup.getEventTime(i)
            val cues = cueGroup.getCues(cueTime)
            if (!cues.isEmpty()) {
                // The last event time must carry no cues, since no later time exists to derive a
                // duration from; check throws IllegalStateException otherwise.
                check(i != cueGroup.getEventTimeCount() - 1)
                val duration = cueGroup.getEventTime(i + 1) - cueTime
                val result = subtitle.CuesWithTiming(cues, cueTime, duration)
                consumer.accept(result)
            }
        }
    }

    /**
     * Expects a non-null Boolean, because the cast fails on anything else. On true, it requests
     * the normalized fallbackTrackingUrl from the Uri in primary, adding the WebView's User-Agent
     * when one can be obtained. In every case the result is then delivered to the listener in
     * secondary.
     */
    override fun execute(result: Any?) {
        val succeeded = result as Boolean
        if (succeeded) {
            val queryParameter = (this.primary as Uri).getQueryParameter("fallbackTrackingUrl")
            val url = tracking.Urls.normalize(queryParameter)
            // A null or empty normalized URL skips the request but not the delivery below.
            if (url != null && url.length > 0) {
                val request = requests.HttpRequest(url)
                val webViewHolder = state.SharedState.webViewHolder
                val userAgent = if (webViewHolder != null) {
                    UserAgentManager.getUserAgent(webViewHolder.a)
                } else {
                    null
                }
                // The header is set only when a non-empty agent was obtained; with no WebView
                // holder, the request goes out without it.
                if (!TextUtils.isEmpty(userAgent)) {
                    request.headers.put("User-Agent", userAgent)
                }
                request.send()
            }
        }
        clicks.ClickResults.deliver(succeeded, this.secondary as tracking.ResultListener)
    }

    /**
     * Performs the same program-stream scan as scanForSeekPoint with the same 20000-byte window,
     * 100000-unit tolerance and result codes, but over the util buffer and adjuster types used by
     * the kind-27 constructor.
     */
    override fun findSeekPoint(input: extractor.ExtractorInput, targetTimestamp: Long): extractor.TimestampSearchResult {
        val position = input.position
        val bytesToSearch = Math.min(20000L, input.length - position).toInt()
        val packetBuffer = this.secondary as util.ParsableByteArray
        packetBuffer.reset(bytesToSearch)
        input.peekFully(packetBuffer.data, 0, bytesToSearch)
        var lastPackEndPosition = -1
        var lastScrPosition = -1
        var lastScr = -9223372036854775807L
        while (packetBuffer.bytesLeft() >= 4) {
            // 442 is the pack header start code
            if (mpeg.PsPackets.peekIntAtPosition(packetBuffer.data, packetBuffer.position) != 442) {
                packetBuffer.skipBytes(1)
                continue
            }
            packetBuffer.skipBytes(4)
            val scr = psreader.PsDurationReader.readScrValueFromPack(packetBuffer)
            if (scr != -9223372036854775807L) {
                val adjustedScr = (this.primary as util.TimestampAdjuster).adjustTsTimestamp(scr)
                if (adjustedScr > targetTimestamp) {
                    // Reached only when the first SCR in the window already exceeds the target, so
                    // the window start is the best known position.
                    if (lastScr == -9223372036854775807L) {
                        return extractor.TimestampSearchResult(-1, adjustedScr, position)
                    }
                    return extractor.TimestampSearchResult(0, -9223372036854775807L, position + lastScrPosition)
                }
                if (adjustedScr + 100000L > targetTimestamp) {
                    val offset = position + packetBuffer.position
                    return extractor.TimestampSearchResult(0, -9223372036854775807L, offset)
                }
                lastScrPosition = packetBuffer.position
                lastScr = adjustedScr
            }
            val limit = packetBuffer.limit
            // Skips the rest of the current pack, including its system header and PES packets
            run skipPack@{
                if (packetBuffer.bytesLeft() < 10) {
                    packetBuffer.setPosition(limit)
                    return@skipPack
                }
                packetBuffer.skipBytes(9)
                val stuffingLength = packetBuffer.readUnsignedByte() and 7
                if (packetBuffer.bytesLeft() < stuffingLength) {
                    packetBuffer.setPosition(limit)
                    return@skipPack
                }
                packetBuffer.skipBytes(stuffingLength)
                if (packetBuffer.bytesLeft() < 4) {
                    packetBuffer.setPosition(limit)
                    return@skipPack
                }
                if (mpeg.PsPackets.peekIntAtPosition(packetBuffer.data, packetBuffer.position) == 443) {
                    packetBuffer.skipBytes(4)
                    val headerLength = packetBuffer.readUnsignedShort()
                    if (packetBuffer.bytesLeft() < headerLength) {
                        packetBuffer.setPosition(limit)
                        return@skipPack
                    }
                    packetBuffer.skipBytes(headerLength)
                }
                while (packetBuffer.bytesLeft() >= 4) {
                    val startCode = mpeg.PsPackets.peekIntAtPosition(packetBuffer.data, packetBuffer.position)
                    // As in scanForSeekPoint, only packets with the 0x000001 prefix are skipped,
                    // and 442, 441 or an unprefixed value stops the inner loop.
                    if (startCode == 442 || startCode == 441 || startCode ushr 8 != 1) {
                        break
                    }
                    packetBuffer.skipBytes(4)
                    if (packetBuffer.bytesLeft() < 2) {
                        packetBuffer.setPosition(limit)
                        break
                    }
                    val packetLength = packetBuffer.readUnsignedShort()
                    packetBuffer.setPosition(Math.min(packetBuffer.limit, packetBuffer.position + packetLength))
                }
            }
            lastPackEndPosition = packetBuffer.position
        }
        if (lastScr != -9223372036854775807L) {
            return extractor.TimestampSearchResult(-2, lastScr, position + lastPackEndPosition)
        }
        return extractor.TimestampSearchResult.NO_TIMESTAMP_IN_RANGE
    }

    /**
     * Builds a RendererEnvironment from the factory instance in primary, which must be a Context,
     * and from whatever the provider in secondary returns, which must be an n0_2.
     */
    override fun get(): Any {
        val context = (this.primary as factory.InstanceFactory).instance as Context
        val n0Instance = (this.secondary as inject.Provider).get()
        return renderer.RendererEnvironment(context, n0Instance as n0_2)
    }

    override fun createPlaylistParser(multivariantPlaylist: hls.MultivariantPlaylist, previousPlaylist: hls.MediaPlaylist): manifest.Parser {
        return io.sentry.config.d_2(1, (this.primary as hls.PlaylistParserFactory).createPlaylistParser(multivariantPlaylist, previousPlaylist), this.secondary as List<*>)
    }

    /**
     * Returns a copy of dec whose first constructor argument is the local path of the downloaded
     * icon. It returns dec unchanged when the value read as appIconUri is null or the load result
     * is not a j_2. Both failure paths report an error name with mtid, or "UNKNOWN_MTID" when mtid
     * is null, and log a debug message.
     */
    suspend fun loadAppIcon(dec: d0_2, mtid: String?): d0_2 {
        val appIconUri = dec.a
        if (appIconUri == null) {
            (this.secondary as com.moloco.sdk.internal.error.b_2).a(
                "DEC_LOADED_WITH_NO_APP_ICON",
                if (mtid != null) com.moloco.sdk.internal.error.ErrorMetadata(mtid) else com.moloco.sdk.internal.error.ErrorMetadata("UNKNOWN_MTID")
            )
            MolocoLogger.debug("DECLoaderImpl", "can't precache DEC: appIconUri is null")
            return dec
        }
        val mediaRepository = this.primary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.l_2
        @Suppress("UNCHECKED_CAST")
        val loadResult = withContext(
            Dispatchers.IO,
            com.appodeal.ads.u0_2(appIconUri, mediaRepository, null) as suspend CoroutineScope.() -> Any?
        ) as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.k_2
        var loadedDec: d0_2? = null
        if (loadResult is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.j_2) {
            val absolutePath = loadResult.a.absolutePath
            // Only the first argument changes; the other six values are copied from dec in order.
            loadedDec = d0_2(absolutePath, dec.b, dec.c, dec.d, dec.e, dec.f, dec.g)
        } else {
            (this.secondary as com.moloco.sdk.internal.error.b_2).a(
                "DEC_FAILED_TO_LOAD",
                if (mtid != null) com.moloco.sdk.internal.error.ErrorMetadata(mtid) else com.moloco.sdk.internal.error.ErrorMetadata("UNKNOWN_MTID")
            )
            MolocoLogger.debug("DECLoaderImpl", "dec loading error: $loadResult: `Not found` for $appIconUri")
        }
        if (loadedDec == null) {
            return dec
        }
        return loadedDec
    }

    /**
     * Writes to Logcat only when the message is non-empty, the shared logLevel is non-zero, and
     * a_2.d of logLevel is at most a_2.d of verbosityLevel. The message is also formatted when the
     * list in secondary is non-empty. With args, String.format is attempted, and any failure keeps
     * the "[tag] msg" text unchanged.
     */
    fun log(tag: String?, msg: String?, verbosityLevel: Int, vararg args: Any?) {
        val list = this.secondary as CopyOnWriteArrayList<*>
        if (!TextUtils.isEmpty(msg)) {
            val currentLevel = logLevel
            val shouldLog = currentLevel != 0 && com.mbridge.msdk.activity.a_2.d(currentLevel) <= com.mbridge.msdk.activity.a_2.d(verbosityLevel)
            val isListEmpty = list.isEmpty()
            if (shouldLog || !isListEmpty) {
                var formattedMsg = "[$tag] $msg"
                if (args.isNotEmpty()) {
                    try {
                        formattedMsg = String.format(formattedMsg, *args)
                    } catch (e: Throwable) {
                        // the unformatted message is logged instead
                    }
                }
                if (shouldLog) {
                    val tagValue = this.primary as String?
                    when (logmap.LevelSwitchMap.table[enums.EnumOrdinals.ordinal(verbosityLevel)]) {
                        1 -> Log.d(tagValue, formattedMsg)
                        2 -> Log.e(tagValue, formattedMsg)
                        3 -> Log.w(tagValue, formattedMsg)
                    }
                }
                if (!isListEmpty) {
                    val iterator = list.iterator()
                    if (iterator.hasNext()) {
                        throw net.pubnative.lite.sdk.banner.presenter.a_2.d(iterator)
                    }
                }
            }
        }
    }

    /**
     * Ignores errorType and instead maps the creative type reported by secondary to the matching
     * banner load-timeout error, which it passes to the renderer in primary. A null type only logs
     * an error with a fresh Throwable, and types other than VAST, MRAID and STATIC do nothing.
     */
    override fun l(errorType: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2) {
        val adRenderer = this.primary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.e_2
        val privateEvents = this.secondary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.m_2
        val creativeType = privateEvents.getCreativeType()
        if (creativeType == null) {
            MolocoLogger.error(privateEvents.p, "creativeType is null", Throwable())
            return
        }
        when (creativeType) {
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.p_2.VAST -> adRenderer.l(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.VAST_BANNER_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.p_2.MRAID -> adRenderer.l(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.MRAID_BANNER_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.p_2.STATIC -> adRenderer.l(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.STATIC_BANNER_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
            else -> return
        }
    }

    /**
     * Forwards only when primary is set; for kinds whose constructor left primary null, this is a
     * no-op.
     */
    override fun a() {
        val adRenderer = this.primary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.e_2?
        if (adRenderer != null) {
            adRenderer.a()
        }
    }

    /**
     * Copies a JSON config into shared static state section by section, in this order:
     * clear_last_index, app_data, for_kids, user_data, inapp_amount, active_segment or else
     * segments, and placements. A null object returns before anything changes. The sections that
     * need a Context are skipped when primary is null, while the others still apply.
     */
    fun applyConfig(jsonObject: JSONObject?) {
        val context = this.primary as Context?
        if (jsonObject == null) {
            return
        }

        // Handle boolean clear_last_index
        if (jsonObject.optBoolean("clear_last_index", false)) {
            (this.secondary as IndexProvider).removeIndex()
        }

        if (context != null) {
            // Handle app_data
            val appData = jsonObject.optJSONObject("app_data")
            if (appData != null) {
                // A missing or non-numeric ad_box_size stores 0, because optInt defaults to 0.
                com.appodeal.ads.w4_2.b = appData.optInt("ad_box_size")
            }
        }

        // Handle for_kids
        if (jsonObject.has("for_kids")) {
            // Compares g() before and after storing the new flag and calls h4_2.c() only when the
            // result changed. A non-boolean for_kids value stores false.
            val forKids = com.appodeal.ads.w4_2.g()
            com.appodeal.ads.w4_2.d = jsonObject.optBoolean("for_kids", false)
            if (forKids != com.appodeal.ads.w4_2.g()) {
                com.appodeal.ads.h4_2.c()
            }
        }

        // Handle user_data
        val userData = jsonObject.optJSONObject("user_data")
        if (userData != null) {
            val targeting = com.appodeal.ads.w3_2.a()

            // Handle user_settings
            val userSettings = userData.optJSONObject("user_settings")
            if (userSettings != null) {
                if (userSettings.has("lat")) {
                    // NaN is the default for a missing or non-numeric value, so only real numbers
                    // overwrite the stored coordinate.
                    val lat = userSettings.optDouble("lat", Double.NaN).toFloat()
                    if (!lat.isNaN()) {
                        targeting.f = lat
                    }
                }

                if (userSettings.has("lon")) {
                    val lon = userSettings.optDouble("lon", Double.NaN).toFloat()
                    if (!lon.isNaN()) {
                        targeting.g = lon
                    }
                }

                // Each string field is overwritten only when the key holds a non-null value.
                // isNull is true for both JSON null and a missing key, so both keep the current
                // value.
                targeting.h = if (!userSettings.isNull("city")) {
                    userSettings.optString("city", targeting.h)
                } else {
                    targeting.h
                }

                targeting.i = if (!userSettings.isNull("zip")) {
                    userSettings.optString("zip", targeting.i)
                } else {
                    targeting.i
                }
            }

            val userDataConfig = userData
            // The top-level user_data strings ip, ipv6, country_id and address follow the same
            // keep-unless-present rule.
            targeting.b = if (!userDataConfig.isNull("ip")) {
                userDataConfig.optString("ip", targeting.b)
            } else {
                targeting.b
            }

            targeting.c = if (!userDataConfig.isNull("ipv6")) {
                userDataConfig.optString("ipv6", targeting.c)
            } else {
                targeting.c
            }

            targeting.d = if (!userDataConfig.isNull("country_id")) {
                userDataConfig.optString("country_id", targeting.d)
            } else {
                targeting.d
            }

            targeting.e = if (!userDataConfig.isNull("address")) {
                userDataConfig.optString("address", targeting.e)
            } else {
                targeting.e
            }
        }

        // Creates the shared segments object on first use, even when user_data is absent, so the
        // lookup below never sees null.
        if (com.appodeal.ads.segments.h_2.c == null) {
            com.appodeal.ads.segments.h_2.c = com.appodeal.ads.segments.h_2()
        }
        val segments = com.appodeal.ads.segments.h_2.c!!
        // Sets a to the amount and b to whether it is above zero. For example, 4.99 sets b to
        // true, while 0 or a non-numeric value stores 0 and false.
        if (userData != null && userData.has("inapp_amount")) {
            val inappAmount = userData.optDouble("inapp_amount", 0.0).toFloat()
            segments.a = inappAmount
            segments.b = inappAmount > 0.0f
        }

        // Handle active_segment
        if (jsonObject.has("active_segment")) {
            val activeSegment = jsonObject.optJSONObject("active_segment")
            if (context != null && activeSegment != null) {
                // Clears the segment set before the single active segment is considered.
                com.appodeal.ads.segments.l_2.c.clear()

                val newSegment = com.appodeal.ads.segments.i(activeSegment)

                val currentSegment = com.appodeal.ads.segments.l_2.f
                if (currentSegment != null) {
                    // With a current segment, the new one is applied only when its a field
                    // differs. Applying calls its a(), stores it, publishes l_2.b(), calls
                    // h4_2.c() and sets k on the a object of every registered callback.
                    if (newSegment.a != currentSegment.a) {
                        newSegment.a()
                        com.appodeal.ads.segments.l_2.f = newSegment
                        events.SegmentEvents.publish(com.appodeal.ads.segments.l_2.b())
                        com.appodeal.ads.h4_2.c()

                        val callbacks = com.appodeal.ads.segments.l_2.d
                        val iterator = callbacks.iterator()
                        while (iterator.hasNext()) {
                            val callback = iterator.next() as com.appodeal.ads.p_2
                            callback.a.k = true
                        }
                    }
                } else {
                    // With no current segment, the new one is applied unconditionally, using the
                    // same steps in the same order.
                    newSegment.a()
                    com.appodeal.ads.segments.l_2.f = newSegment
                    events.SegmentEvents.publish(com.appodeal.ads.segments.l_2.b())
                    com.appodeal.ads.h4_2.c()

                    val callbacks = com.appodeal.ads.segments.l_2.d
                    val iterator = callbacks.iterator()
                    while (iterator.hasNext()) {
                        val callback = iterator.next() as com.appodeal.ads.p_2
                        callback.a.k = true
                    }
                }
            }
        }
        // Handle segments (else branch)
        else if (jsonObject.has("segments")) {
            val segments = jsonObject.optJSONArray("segments")
            val segmentsSet = com.appodeal.ads.segments.l_2.c

            // Replaces the whole segment set with the array's objects, skipping non-object
            // entries. It then passes the context and a new u4_2(12) to l_2.a.
            if (context != null && segments != null) {
                segmentsSet.clear()

                val length = segments.length()
                for (i in 0 until length) {
                    val segmentJson = segments.optJSONObject(i)
                    if (segmentJson != null) {
                        segmentsSet.add(com.appodeal.ads.segments.i(segmentJson))
                    }
                }

                com.appodeal.ads.segments.l_2.a(context, com.appodeal.ads.u4_2(12))
            }
        }

        // Handle placements
        try {
            // Any failure in this section is logged by the catch below; this includes
            // getJSONObject throwing on a non-object entry. The failure stops further placement
            // processing, but entries already stored in the map stay.
            if (jsonObject.has("placements")) {
                val placementsArray = jsonObject.optJSONArray("placements")
                if (placementsArray != null) {
                    val length = placementsArray.length()
                    for (i in 0 until length) {
                        val placementJson = placementsArray.getJSONObject(i)
                        val placement = com.appodeal.ads.segments.c_2.a(placementJson)
                        if (placement != null) {
                            val key = placement.b
                            val placementsMap = com.appodeal.ads.segments.d_2.b
                            val oldPlacement = placementsMap[key] as com.appodeal.ads.segments.c_2?
                            placement.f = if (oldPlacement != null) {
                                oldPlacement.f
                            } else {
                                0L
                            }
                            placementsMap[key] = placement
                        }
                    }
                }

                // Each pending request that still has a default placement name, and whose
                // placement is null or c_2.i, gets the placement looked up by that name. Its name
                // is then cleared, so the request is skipped on later passes.
                val value = com.appodeal.ads.segments.d_2.d as CopyOnWriteArrayList<com.appodeal.ads.t6_2>
                val iterator = value.iterator()
                while (iterator.hasNext()) {
                    val placementRequest = iterator.next()
                    val defaultPlacementName = placementRequest.a.n
                    if (defaultPlacementName != null) {
                        val currentPlacement = placementRequest.a.m
                        if (currentPlacement == null || currentPlacement == com.appodeal.ads.segments.c_2.i) {
                            val segmentPlacement = com.appodeal.ads.segments.d_2.a(defaultPlacementName)
                            placementRequest.a.m = segmentPlacement
                            placementRequest.a.n = null
                        }
                    }
                }
            }
        } catch (error: Throwable) {
            com.appodeal.ads.utils.Log.log(error)
        }
    }

    /**
     * Reads 9 header bytes only when at least that many remain. When the two ints and the byte
     * match the expected values, the remaining bytes and the outputs in secondary go to
     * CeaUtil.consume. If any value differs, the 9 bytes stay consumed and nothing else happens.
     */
    fun processUserData(duration: Long, data: util.ParsableByteArray) {
        if (data.bytesLeft() >= 9) {
            val boxHeaderSize = data.readInt()
            val boxType = data.readInt()
            val boxVersion = data.readUnsignedByte()
            if (boxHeaderSize == 434 && boxType == 1195456820 && boxVersion == 3) {
                extractor.CeaUtil.consume(duration, data, this.secondary as Array<extractor.TrackOutput?>)
            }
        }
    }

    /**
     * Creates one track of type 3 for each format in primary, in order, and stores each
     * TrackOutput in the matching slot of the secondary array that processUserData writes through.
     * The kind-28 constructor sizes that array to the list. Any format that is not CEA-608 or
     * CEA-708 makes checkArgument throw, and slots filled before it stay filled.
     */
    fun createCaptionTracks(extractorOutput: extractor.ExtractorOutput, capturedChunks: mpegts.TrackIdGenerator) {
        var chunks = this.secondary as Array<extractor.TrackOutput?>
        var chunkIndex = 0

        while (chunkIndex < chunks.size) {
            // generateNewId must run first; checkInitialized then guards the reads of trackId here
            // and formatId below.
            capturedChunks.generateNewId()
            capturedChunks.checkInitialized()
            val trackOutput = extractorOutput.track(capturedChunks.trackId, 3)
            val cueChunk = (this.primary as List<*>)[chunkIndex] as androidx.media3.common.b_2
            val mime = cueChunk.l

            util.Support.checkArgument(
                "application/cea-608" == mime || "application/cea-708" == mime,
                "Invalid closed caption MIME type provided: $mime"
            )

            // The new format takes its id from the generator and copies the MIME type, selection
            // flags, language, accessibility channel and initialization data from the source
            // format.
            val capturedChunk = media.FormatBuilder()
            capturedChunks.checkInitialized()
            capturedChunk.id = capturedChunks.formatId
            capturedChunk.sampleMimeType = mime
            capturedChunk.selectionFlags = cueChunk.d
            capturedChunk.language = cueChunk.c
            capturedChunk.accessibilityChannel = cueChunk.D
            capturedChunk.initializationData = cueChunk.n
            trackOutput.format(androidx.media3.common.b_2(capturedChunk))
            chunks[chunkIndex] = trackOutput
            ++chunkIndex
        }
    }

    /**
     * These listener events go to the wrapper built by the kind-12 constructor in secondary, not
     * to the raw listener kept in primary.
     */
    override fun onAdClicked(molocoAd: MolocoAd) {
        (this.secondary as e1_2).onAdClicked(molocoAd)
    }

    override fun onAdClosed() {
        (this.primary as UnifiedInterstitialCallback).onAdClosed()
    }

    /**
     * Logs error.toString() at verbosity 4 through log, so the same level and listener rules
     * apply.
     */
    fun logError(tag: String?, error: Throwable) {
        this.log(tag, error.toString(), 4)
    }

    /**
     * Valid only for the kind-1 constructor, whose CanvasDrawScope sits in secondary.
     */
    fun getCanvas(): graphics.Canvas {
        return (this.secondary as drawing.CanvasDrawScope).drawParams.canvas
    }

    /**
     * Does nothing; no state is cleared.
     */
    override fun reset() {
    }

    override fun onAdCollapsed(info: LevelPlayAdInfo) {
        super.onAdCollapsed(info)
    }

    /**
     * Reports the error text and code twice: once to printError, and once wrapped as a network
     * show failure.
     */
    override fun onAdDisplayFailed(adInfo: LevelPlayAdInfo, error: LevelPlayAdError) {
        (this.primary as UnifiedBannerCallback).printError(error.errorMessage, error.errorCode)
        (this.primary as UnifiedBannerCallback).onAdShowFailed(ShowError.NetworkShowError.ErrorOnCallback(error.errorMessage, error.errorCode))
    }

    /**
     * Reports revenue from the ad info. onAdLoaded(adInfo) also reports revenue, so one banner can
     * produce two revenue calls.
     */
    override fun onAdDisplayed(adInfo: LevelPlayAdInfo) {
        (this.primary as UnifiedBannerCallback).onAdRevenueReceived(com.appodeal.ads.adapters.level_play.ext.c_2.c(adInfo))
    }

    /**
     * Returns the work_spec_id of every dependency row whose prerequisite_id equals id, allowing
     * null entries. A null id binds SQL NULL, which "=" never matches, so the list comes back
     * empty. The cursor and statement are released in finally even when reading throws.
     */
    fun getDependentWorkIds(id: String?): ArrayList<String?> {
        val roomDatabase: persistence.Database = this.primary as WorkDatabase_Impl
        val statement = persistence.SQLiteQuery.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")

        if (id == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, id)
        }

        // Throws when called inside a suspending transaction, so this blocking query has to run
        // outside one.
        roomDatabase.assertNotSuspendingTransaction()
        val cursor = roomDatabase.query(statement)

        try {
            val result = ArrayList<String?>(cursor.count)

            while (cursor.moveToNext()) {
                val item = if (cursor.isNull(0)) null else cursor.getString(0)
                result.add(item)
            }

            return result
        } finally {
            cursor.close()
            statement.release()
        }
    }

    /**
     * Converts the error first. LoadingError.ShowFailed becomes a show failure with the raw
     * message and code, and every other converted value is reported as a load failure.
     */
    override fun onAdError(error: AdError) {
        (this.primary as UnifiedInterstitialCallback).printError(error.errorMessage, error.errorCode)
        val loadingError = adconvert.RenlaRixConverters.toLoadingError(error)
        if (loadingError == LoadingError.ShowFailed) {
            (this.primary as UnifiedInterstitialCallback).onAdShowFailed(ShowError.NetworkShowError.ErrorOnCallback(error.errorMessage, error.errorCode))
        } else {
            (this.primary as UnifiedInterstitialCallback).onAdLoadFailed(loadingError)
        }
    }

    /**
     * Mirrors notifyCallback, but the throwable is delivered on the call's executor and the task
     * gets 4 instead of 3.
     */
    override fun notifyFailure(fetchRequest: http.Call?, err: Throwable?) {
        val h = this.secondary as http.ExecutorCallbackCall
        val l = h.callbackExecutor
        val h2 = this.primary as http.Callback
        l.execute(com.vungle.ads.internal.ui.a_2(this, h2, err, 4))
    }

    /**
     * Reads the raw resource as UTF-8 text one character at a time; use closes the reader even on
     * error. A missing resource returns null. A read error is logged, and the text read so far,
     * possibly empty, is returned.
     */
    fun readCertificate(certResId: Int): String? {
        val stream: InputStream = try {
            val ctxt: Context = this.primary as Context
            ctxt.resources.openRawResource(certResId)
        } catch (e: Resources.NotFoundException) {
            Log.e("CertLoader", "resource not found, certResId=" + certResId, e)
            return null
        }

        val sb = StringBuilder()
        try {
            BufferedReader(InputStreamReader(stream, StandardCharsets.UTF_8)).use { reader ->
                while (true) {
                    val b = reader.read()
                    if (b == -1) {
                        break
                    }
                    sb.append(b.toChar())
                }
            }
        } catch (e: IOException) {
            Log.e("CertLoader", "", e)
        }
        return sb.toString()
    }

    override fun onAdExpanded(info: LevelPlayAdInfo) {
        super.onAdExpanded(info)
    }

    override fun onAdExpired() {
        (this.primary as UnifiedInterstitialCallback).onAdExpired()
    }

    override fun onAdHidden(molocoAd: MolocoAd) {
        (this.secondary as e1_2).onAdHidden(molocoAd)
    }

    override fun onAdLeftApplication(info: LevelPlayAdInfo) {
        super.onAdLeftApplication(info)
    }

    override fun onAdLoadFailed(error: LevelPlayAdError) {
        (this.primary as UnifiedBannerCallback).printError(error.errorMessage, error.errorCode)
        (this.primary as UnifiedBannerCallback).onAdLoadFailed(com.appodeal.ads.adapters.level_play.ext.c_2.a(error))
    }

    /**
     * Derives impression data from the a field of the object in secondary, then reports revenue
     * before onAdLoaded, passing the same object to both.
     */
    override fun onAdLoaded() {
        val impressionLevelData = adconvert.RenlaRixConverters.toImpressionLevelData((this.secondary as com.appodeal.ads.adapters.renlarix.interstitial.b_2).a)
        (this.primary as UnifiedInterstitialCallback).onAdRevenueReceived(impressionLevelData)
        (this.primary as UnifiedInterstitialCallback).onAdLoaded(impressionLevelData)
    }

    /**
     * Reports revenue first, then passes the banner view itself and its ad size height to
     * onAdLoaded.
     */
    override fun onAdLoaded(adInfo: LevelPlayAdInfo) {
        val levelPlayAdView = this.secondary as LevelPlayBannerAdView
        val adSize = levelPlayAdView.adSize
        val impressionLevelData = com.appodeal.ads.adapters.level_play.ext.c_2.c(adInfo)
        (this.primary as UnifiedBannerCallback).onAdRevenueReceived(impressionLevelData)
        (this.primary as UnifiedBannerCallback).onAdLoaded(levelPlayAdView, adSize.height, impressionLevelData)
    }

    override fun onAdClicked() {
        (this.primary as UnifiedInterstitialCallback).onAdClicked()
    }

    override fun onAdClicked(adInfo: LevelPlayAdInfo) {
        (this.primary as UnifiedBannerCallback).onAdClicked()
    }

    /**
     * No fill maps straight to LoadingError.NoFill, without calling printError.
     */
    override fun onAdNotFilled() {
        (this.primary as UnifiedInterstitialCallback).onAdLoadFailed(LoadingError.NoFill)
    }

    /**
     * The render event is reported as onAdShown.
     */
    override fun onAdRendered() {
        (this.primary as UnifiedInterstitialCallback).onAdShown()
    }

    override fun onAdShowSuccess(molocoAd: MolocoAd) {
        (this.secondary as e1_2).onAdShowSuccess(molocoAd)
    }

    /**
     * Stores the form on the object in primary before resuming the coroutine waiting in secondary,
     * so the form is set by the time the coroutine continues.
     */
    override fun onConsentFormLoadSuccess(consentForm: ConsentForm) {
        (this.primary as com.appodeal.consent.ump.d_2).c = consentForm
        com.facebook.internal.y_2.c("[UMP] UmpConsentForm - OnConsentFormLoadSuccessListener", null)
        (this.secondary as Continuation<Any?>).resumeWith(Result.success(Unit.asSuccess()))
    }

    override fun onInitializationFailed(e: LoadingError?) {
        // The AtomicBoolean lets only the first of failure or finish resume the continuation, and
        // later calls are ignored, since resuming twice would throw. A null error becomes the
        // message "null".
        if ((this.primary as AtomicBoolean).compareAndSet(false, true)) {
            (this.secondary as Continuation<Unit>).resumeWith(Result.failure(IllegalStateException(e.toString())))
        }
    }

    override fun onInitializationFinished() {
        // Shares the same one-shot flag as onInitializationFailed, so a finish after a failure is
        // dropped.
        if ((this.primary as AtomicBoolean).compareAndSet(false, true)) {
            (this.secondary as Continuation<Unit>).resumeWith(Result.success(Unit))
        }
    }

    fun getSize(): Long {
        return (this.secondary as drawing.CanvasDrawScope).drawParams.size
    }

    /**
     * Clears the scanner buffer by resetting it onto the shared empty array. Kind 3 uses the exo
     * buffer and every other kind the util buffer, so on a non-seeker instance the cast fails.
     */
    override fun onSeekFinished() {
        when (this.kind) {
            3 -> {
                val s = this.secondary as exo.ParsableByteArray
                val t = exo.Util.EMPTY_BYTE_ARRAY
                s.reset(t, t.size)
            }
            else -> {
                val s = this.secondary as util.ParsableByteArray
                val t = util.Util.EMPTY_BYTE_ARRAY
                s.reset(t, t.size)
            }
        }
    }

    fun changeLogLevel(i: Int) {
        // Logs the old and new levels through a_2.z with the tag in primary, then changes the
        // level shared by every instance.
        Log.d(this.primary as String?, "Changing logging level. From: " + com.mbridge.msdk.activity.a_2.z(logLevel) + ", To: " + com.mbridge.msdk.activity.a_2.z(i))
        logLevel = i
    }

    fun setSize(j: Long) {
        (this.secondary as drawing.CanvasDrawScope).drawParams.size = j
    }

    /**
     * Kind 9, used by applyConfig: stores the context and the IndexProvider taken from the
     * endpoint holder's lazily read value.
     */
    constructor(context: Context) : super() {
        this.kind = 9
        val indexProvider = com.appodeal.ads.networking.endpoint.a_2.e.value as IndexProvider
        this.primary = context
        this.secondary = indexProvider
    }

    /**
     * Kind 16: builds an observer from the two functions and passes it to lifecycle.a at once.
     * destroy later hands the same observer to lifecycle.c.
     */
    constructor(lifecycle: androidx.lifecycle.q_2, function1: androidx.activity.a0_2, function2: androidx.activity.a0_2) : super() {
        this.kind = 16
        this.primary = lifecycle
        val observer = androidx.lifecycle.g_2(3, function1, function2)
        this.secondary = observer
        lifecycle.a(observer)
    }

    /**
     * Kind 7, used by the interstitial listener methods: the callback goes in primary and the ad
     * data in secondary.
     */
    constructor(someData: com.appodeal.ads.adapters.renlarix.interstitial.b_2, callback: UnifiedInterstitialCallback) : super() {
        this.kind = 7
        this.secondary = someData
        this.primary = callback
    }

    /**
     * Kind 6, used by the banner listener methods: the callback goes in primary and the view in
     * secondary, so onAdLoaded can hand the view back.
     */
    constructor(callback: UnifiedBannerCallback, levelPlayBannerAdView: LevelPlayBannerAdView) : super() {
        this.kind = 6
        this.primary = callback
        this.secondary = levelPlayBannerAdView
    }

    constructor(
        molocoAdShowListener: BannerAdShowListener?,
        appLifecycleTrackerService: com.moloco.sdk.internal.services.n_2,
        customUserEventBuilderService: com.moloco.sdk.internal.services.events.c_2,
        wEvents: com.moloco.sdk.internal.publisher.h0_2?,
        sessionData: com.moloco.sdk.internal.publisher.h0_2?,
        adType: AdFormatType
    ) : super() {
        // Kind 12 keeps the possibly null raw listener in primary and a wrapper built from all six
        // arguments in secondary, which the MolocoAd callbacks use.
        this.kind = 12
        this.primary = molocoAdShowListener
        this.secondary = listeners.AdShowListenerFactory.create(molocoAdShowListener, appLifecycleTrackerService, customUserEventBuilderService, wEvents, sessionData, adType)
    }

    constructor(wAdapter: delegation.Delegate?) : super() {
        // Kind 18 stores the same delegate in both slots, so methods casting either slot see one
        // object.
        this.kind = 18
        this.secondary = wAdapter
        this.primary = wAdapter
    }

    constructor(wEventTracker: String?) : super() {
        // Kind 20, used by log: the tag goes in primary and an empty listener list in secondary.
        this.kind = 20
        this.primary = wEventTracker
        this.secondary = CopyOnWriteArrayList<Any?>()
    }

    constructor(clickThroughUrl: String, clickTrackingUrls: List<*>) : super() {
        // Kind 15 keeps the click URL and its tracking list without validating them.
        this.kind = 15
        this.primary = clickThroughUrl
        this.secondary = clickTrackingUrls
    }

    constructor(uRLConnection: String, workManager: HashMap<String, String>) : super() {
        // Kind 29 requires a URL string and converts it. A malformed URL is rethrown as
        // IllegalArgumentException with the cause attached, and the string map is kept in
        // secondary.
        this.kind = 29
        io.sentry.util.l_2.b(uRLConnection, "url is required")
        try {
            this.primary = URI.create(uRLConnection).toURL()
        } catch (e: MalformedURLException) {
            throw IllegalArgumentException("Failed to compose the Sentry's server URL.", e)
        }
        this.secondary = workManager
    }

    constructor(database: WorkDatabase_Impl) : super() {
        // Kind 0, used by getDependentWorkIds, which casts primary back to WorkDatabase_Impl.
        this.kind = 0
        this.primary = database
        this.secondary = com.moloco.sdk.acm.db.d_2(database, 2)
    }

    constructor(wEventTrackerMacroProvider: List<*>) : super() {
        this.kind = 28
        this.primary = wEventTrackerMacroProvider
        // The output array starts all null with one slot per format, matching the indexes
        // createCaptionTracks fills.
        this.secondary = arrayOfNulls<extractor.TrackOutput>(wEventTrackerMacroProvider.size)
    }

    constructor(wEventTracker: util.TimestampAdjuster) : super() {
        // Kind 27, used by findSeekPoint, which reuses the empty buffer created here for every
        // scan.
        this.kind = 27
        this.primary = wEventTracker
        this.secondary = util.ParsableByteArray()
    }

    constructor(markupContainer: exo.TimestampAdjuster) : super() {
        // Kind 3, used by scanForSeekPoint; onSeekFinished recognizes this kind to reset the exo
        // buffer type.
        this.kind = 3
        this.primary = markupContainer
        this.secondary = exo.ParsableByteArray()
    }

    constructor(
        wDevkitAdRenderer: drawing.CanvasDrawScope
    ) : super() {
        this.kind = 1
        this.secondary = wDevkitAdRenderer
        // secondary is assigned first because primary is built with this holder, so the canvas
        // scope is already in place when e_2 receives it.
        this.primary = com.smaato.sdk.core.remoteconfig.global.e_2(this, 1)
    }

    constructor(
        wWrappedNetworkAdAdapter: http.ExecutorCallbackCall,
        wInitializationListener: http.Callback
    ) : super() {
        this.kind = 19
        this.secondary = wWrappedNetworkAdAdapter
        // Kind 19, used by notifyCallback and notifyFailure: the wrapping call goes in secondary
        // and the callback in primary.
        this.primary = wInitializationListener
    }

    // Leaves both holders unset
    constructor(kind: Int, skipInit: Boolean) : super() {
        this.kind = kind
    }

    constructor(kind: Int) : super() {
        this.kind = kind
        // Chooses the slot contents by kind: 23 gets two maps, and 25 gets the byte buffer and CSS
        // parser that parseWebVtt needs. 26 gets two lists. Any other value gets a coroutine scope
        // on the default dispatcher and a state flow starting empty; the SupervisorJob keeps one
        // failing child from cancelling the scope's other children.
        when (kind) {
            23 -> {
                primary = LinkedHashMap<Any?, Any?>()
                secondary = LinkedHashMap<Any?, Any?>()
            }

            25 -> {
                primary = util.ParsableByteArray()
                secondary = webvtt.CssParser()
            }

            26 -> {
                primary = ArrayList<Any?>()
                secondary = ArrayList<Any?>()
            }

            else -> {
                primary = CoroutineScope(Dispatchers.Default + SupervisorJob())
                secondary = MutableStateFlow(emptyList<Any>())
            }
        }
    }

    companion object {
        @JvmField
        var logLevel: Int = 4

        @JvmStatic
        fun decodePem(text: String): ByteArrayInputStream {
            val cleanedText = text.replace("\\s+", "").replace("\n", "").replace("-----BEGIN PUBLIC KEY-----", "").replace("-----END PUBLIC KEY-----", "").replace("-----BEGIN CERTIFICATE-----", "").replace("-----END CERTIFICATE-----", "")
            val decoded = Base64.decode(cleanedText, Base64.NO_WRAP)
            return ByteArrayInputStream(decoded)
        }
    }
}
