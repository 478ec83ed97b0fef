/*
 * Parses a buffer of MP4-boxed WebVTT samples into cues, and also serves as a flow and a
 * component. Every behaviour goes through whatever the chosen constructor stored in delegate.
 * decode casts delegate to ByteReader, which the int constructor supplies for type 4. It walks the
 * top-level boxes and builds one Cue from the settings and text children of each cue box. It skips
 * every other box and passes the whole list to the consumer in a single CueEntry. collect casts
 * delegate to Flow, and any mismatched pairing throws ClassCastException.
 */
package app.text

import android.content.Context
import compat.DefaultImpl
import component.Component
import cue.Cue
import cue.CueBuilder
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.Collections
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import media.ByteReader
import media.Checks
import media.Consumer
import source.FlowSource
import subtitle.CueEntry
import subtitle.OutputOptions
import subtitle.Subtitle
import subtitle.SubtitleParser
import vttparser.WebvttCueParser
import webvtt.CueInfoBuilder

class Mp4WebvttDecoder : Component, Flow<Any?>, SubtitleParser {

    val delegate: Any?

    constructor(params: Map<*, *>) {
        delegate = params
    }

    constructor(context: Context) {
        delegate = context.applicationContext
    }

    constructor(type: Int) {
        delegate = when (type) {
            4 -> ByteReader()
            else -> DefaultImpl()
        }
    }

    constructor(source: FlowSource) {
        delegate = source
    }

    override fun decode(data: ByteArray, offset: Int, length: Int, options: OutputOptions, consumer: Consumer) {
        val reader = delegate as ByteReader
        // Bounds reading to data from offset up to offset + length: the reader is reset with the
        // end index, then moved to offset.
        reader.reset(data, offset + length)
        reader.setPosition(offset)

        val cueList = ArrayList<Cue>()
        while (reader.bytesLeft() > 0) {
            // The loop needs 8 bytes for the size and type ints before it reads a box.
            Checks.checkInput(reader.bytesLeft() >= 8, "Incomplete Mp4Webvtt Top Level box header found.")
            var remaining = reader.readInt()
            // remaining is the full box size including its 8-byte header. The size int is already
            // consumed, so remaining - 4 must fit in what is left. For example, size 20 with 16
            // bytes left passes, and size 24 fails.
            Checks.checkInput(remaining >= 8 && remaining - 4 <= reader.bytesLeft(), "Invalid Mp4Webvtt Top Level box size found.")
            // 'vttc' box
            if (reader.readInt() == 1987343459) {
                // After dropping the header bytes, remaining counts only child-box bytes.
                remaining -= 8
                var vttCues: CharSequence? = null
                var vttCueBuilder: CueBuilder? = null
                while (remaining > 0) {
                    Checks.checkInput(remaining >= 8, "Incomplete vtt cue box header found.")
                    val boxSize = reader.readInt()
                    val boxType = reader.readInt()
                    remaining -= 8
                    val payloadLength = boxSize - 8
                    // This rejects a child whose size is under 8 or whose payload would run past
                    // the parent box.
                    Checks.checkInput(payloadLength >= 0 && payloadLength <= remaining, "Invalid vtt cue box size found.")
                    // The payload is decoded as UTF-8 straight from the backing array at the
                    // current position, before the skip moves past it.
                    val boxPayload = String(reader.data, reader.position, payloadLength, StandardCharsets.UTF_8)
                    reader.skipBytes(payloadLength)
                    remaining -= payloadLength
                    // 'sttg' box: cue settings
                    if (boxType == 1937011815) {
                        val cueInfo = CueInfoBuilder()
                        WebvttCueParser.parseSettings(boxPayload, cueInfo)
                        vttCueBuilder = cueInfo.toCueBuilder()
                    } else if (boxType == 1885436268) {
                        // 'payl' box: cue text
                        vttCues = WebvttCueParser.parseText(null, boxPayload.trim { it <= ' ' }, Collections.emptyList())
                    }
                }

                // A cue box with no text child still yields a cue, with empty text.
                if (vttCues == null) {
                    vttCues = ""
                }
                val cue: Cue
                // A builder from parsed settings is used when present; otherwise a default builder
                // only gets the text.
                if (vttCueBuilder != null) {
                    vttCueBuilder.text = vttCues
                    cue = vttCueBuilder.build()
                } else {
                    val cueInfo = CueInfoBuilder()
                    cueInfo.text = vttCues
                    cue = cueInfo.toCueBuilder().build()
                }
                cueList.add(cue)
            } else {
                // The size and type ints are already read, so only remaining - 8 bytes are left to
                // skip.
                reader.skipBytes(remaining - 8)
            }
        }
        // start and duration are unset
        consumer.accept(CueEntry(cueList, -9223372036854775807L, -9223372036854775807L))
    }

    /**
     * decode resets the reader on every call, so there is nothing to clear here.
     */
    override fun reset() {
    }

    override fun createDecoder(start: Int, size: Int, data: ByteArray): Subtitle =
        net.pubnative.lite.sdk.banner.presenter.a_2.a(this, java.util.Arrays.copyOfRange(data, start, start + size), size)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        (delegate as Flow<Any?>).collect(com.appodeal.ads.services.ua.d_2(collector, 10))
    }

    override fun getVersion(): Int = 2
}
