// Stand-in for okio's buffer(Source) and buffer(Sink) (renamed by R8): a buffered source with little-endian reads, and a buffered sink.
package com.facebook.appevents

import java.io.Closeable
import okio.BufferedSink
import okio.BufferedSource
import okio.Sink
import okio.Source
import okio.buffer

object g_2 {
    @JvmStatic
    fun l(source: Source): Reader = Reader(source.buffer())

    @JvmStatic
    fun k(sink: Sink): BufferedSink = sink.buffer()

    class Reader(@JvmField val source: BufferedSource) : Closeable {
        fun t(): Int = source.readIntLe()

        fun u(): Long = source.readLongLe()

        fun w(): Short = source.readShortLe()

        fun x(byteCount: Long): String = source.readUtf8(byteCount)

        fun skip(byteCount: Long) = source.skip(byteCount)

        override fun close() = source.close()
    }
}
