// Stand-in for okio's buffer(Source) and buffer(Sink) (renamed by R8): a buffered source with little-endian reads, and a buffered sink; also kotlinx.coroutines' undispatched block start (H).
package com.facebook.appevents

import java.io.Closeable
import okio.BufferedSink
import okio.BufferedSource
import okio.Sink
import okio.Source
import okio.buffer
import blocks.CollectBlock
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import scope.ScopedCoroutine

object g_2 {
    @JvmStatic
    fun l(source: Source): Reader = Reader(source.buffer())

    @JvmStatic
    fun k(sink: Sink): BufferedSink = sink.buffer()

    /** Starts [block] in the caller's thread; returns its result, or the suspension marker. */
    @JvmStatic
    fun H(coroutine: ScopedCoroutine, undispatched: Boolean, receiver: Any?, block: CollectBlock): Any? =
        suspend { block.invoke() }.startCoroutineUninterceptedOrReturn(coroutine)

    /** Compose tooling stand-in: the entries at a slot location, the group's node or the one slot. */
    @JvmStatic
    fun I(reader: tooling.CompositionDataSource.SlotReader, group: Int, slot: Int?): List<Any?> =
        if (slot == null) listOfNotNull(if (reader.isNode(group)) reader.node(group) else null)
        else listOf(reader.slot(group, slot))

    class Reader(@JvmField val source: BufferedSource) : Closeable {
        fun t(): Int = source.readIntLe()

        fun u(): Long = source.readLongLe()

        fun w(): Short = source.readShortLe()

        fun x(byteCount: Long): String = source.readUtf8(byteCount)

        fun skip(byteCount: Long) = source.skip(byteCount)

        override fun close() = source.close()
    }
}
