package app.midi

import java.io.ByteArrayOutputStream

/**
 * Ticks per step: a step is a sixteenth note at the header's 96 ticks per quarter note.
 */
private const val TICKS_PER_STEP = 24

/**
 * Builds one MIDI track chunk ("MTrk") from step rows. Row i plays note 36 + i on channel 0, one
 * step long, at every true step. The tempo in BPM goes first as a set-tempo meta event.
 */
fun Array<BooleanArray>.toMidiTrack(tempo: Int): ByteArray {
    // Each event is (tick, note on, note); note offs sort before note ons at the same tick.
    val events = ArrayList<Triple<Int, Boolean, Int>>()
    forEachIndexed { row, steps ->
        steps.forEachIndexed { step, enabled ->
            if (enabled) {
                events.add(Triple(step * TICKS_PER_STEP, true, 36 + row))
                events.add(Triple((step + 1) * TICKS_PER_STEP, false, 36 + row))
            }
        }
    }
    events.sortWith(compareBy<Triple<Int, Boolean, Int>>({ it.first }, { it.second }))

    val body = ByteArrayOutputStream()
    val microsPerQuarter = 60_000_000 / tempo.coerceAtLeast(1)
    body.writeVarLen(0)
    body.write(0xFF)
    body.write(0x51)
    body.write(3)
    body.write(microsPerQuarter shr 16 and 0xFF)
    body.write(microsPerQuarter shr 8 and 0xFF)
    body.write(microsPerQuarter and 0xFF)

    var lastTick = 0
    for ((tick, on, note) in events) {
        body.writeVarLen(tick - lastTick)
        lastTick = tick
        body.write(if (on) 0x90 else 0x80)
        body.write(note)
        body.write(if (on) 100 else 0)
    }
    // End of track.
    body.writeVarLen(0)
    body.write(0xFF)
    body.write(0x2F)
    body.write(0)

    val data = body.toByteArray()
    val chunk = ByteArrayOutputStream()
    chunk.write("MTrk".toByteArray(Charsets.US_ASCII))
    chunk.write(data.size shr 24 and 0xFF)
    chunk.write(data.size shr 16 and 0xFF)
    chunk.write(data.size shr 8 and 0xFF)
    chunk.write(data.size and 0xFF)
    chunk.write(data)
    return chunk.toByteArray()
}

/**
 * MIDI variable-length quantity: 7 bits per byte, high bit set on all but the last byte.
 */
private fun ByteArrayOutputStream.writeVarLen(value: Int) {
    var buffer = value and 0x7F
    var rest = value ushr 7
    while (rest != 0) {
        buffer = buffer shl 8 or (rest and 0x7F or 0x80)
        rest = rest ushr 7
    }
    while (true) {
        write(buffer and 0xFF)
        if (buffer and 0x80 != 0) buffer = buffer ushr 8 else break
    }
}
