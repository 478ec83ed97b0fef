/*
 * Exposes one of three sources as an InputStream, chosen by the type tag: 0 wraps a ByteBuffer, 1
 * an e_2 and 2 a b0_2. The tag is fixed at construction, and each override switches on it and
 * casts source to match. The constructor taking g7_2 always gives type 0, while the g_2
 * constructor takes the tag from the caller. Only type 0 supports mark and reset. Other methods
 * fall back to InputStream's defaults where no case applies.
 */
package com.ralrero.protobuf

import a.a_2
import app.io.b0_2
import app.io.d0_2
import app.io.e_2
import app.io.g_2
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.nio.InvalidMarkException

public class f7_2 private constructor(
    private val source: Any,
    private val type: Int,
) : InputStream() {
    constructor(source: g_2, type: Int)
        : this(source as Any, type)

    /**
     * slice gives this stream its own position and mark, so reading does not move the position of
     * the g7_2's a.
     */
    constructor(byteString: g7_2)
        : this(byteString.a.slice(), 0)

    /** Total number of bytes available to read. */
    override fun available(): Int = when (type) {
        0 -> (source as ByteBuffer).remaining()
        // The Long count is clamped to Int, so 3000000000 is reported as 2147483647.
        1 -> (source as e_2).b.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
        else -> (source as b0_2).let {
            if (it.c) throw IOException("closed")
            it.b.b.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
        }
    }

    /**
     * Type 1 closes nothing, type 2 closes its source, and type 0 uses InputStream's default.
     */
    override fun close() = when (type) {
        1 -> noop()
        2 -> (source as b0_2).close()
        else -> super.close()
    }

    /**
     * readlimit is ignored because the ByteBuffer keeps every byte, so reset can always return to
     * the mark.
     */
    override fun mark(readlimit: Int): Unit = when (type) {
        0 -> {
            (source as ByteBuffer).mark()
            Unit
        }
        else -> super.mark(readlimit)
    }

    override fun markSupported(): Boolean = when (type) {
        0 -> true
        else -> super.markSupported()
    }

    override fun read(): Int = when (type) {
        0 -> (source as ByteBuffer).let {
            // Masking with 0xFF turns a byte such as -1 into 255, which leaves -1 free to mean end
            // of stream.
            if (!it.hasRemaining()) -1 else it.get().toInt() and 0xFF
        }

        1 -> (source as e_2).let {
            if (it.b > 0L) it.readByte().toInt() and 0xFF else -1
        }

        else -> (source as b0_2).let {
            val buffer = it.b
            if (it.c) throw IOException("closed")
            // When buffer.b is 0, one refill through a_5.read is attempted, and -1 from that
            // refill ends the stream.
            if (buffer.b != 0L || it.a_5.read(buffer, 8192L.coerceAtMost(8192L)) != -1L) {
                buffer.readByte().toInt() and 0xFF
            } else -1
        }
    }

    @Throws(IOException::class)
    override fun read(b: ByteArray, off: Int, len: Int): Int  = when (type) {
        0 -> (source as ByteBuffer).let {
            if (!it.hasRemaining()) -1 else {
                // Copies no more than what remains, so len 100 with 30 bytes left returns 30.
                val ret = len.coerceAtMost(it.remaining())
                it.get(b, off, ret)
                ret
            }
        }

        1 -> (source as e_2).read(b, off, len)

        else -> (source as b0_2).let {
            val buffer = it.b
            if (it.c) throw IOException("closed")
            a_2.l(b.size.toLong(), off.toLong(), len.toLong())
            if (buffer.b != 0L || it.a_5.read(buffer, 8192L.coerceAtMost(8192L)) != -1L) {
                buffer.read(b, off, len)
            } else -1
        }
    }

    @Throws(IOException::class)
    override fun reset(): Unit = when (type) {
        // reset without an earlier mark raises InvalidMarkException, which is rethrown as the
        // IOException that InputStream.reset declares.
        0 -> try {
            (source as ByteBuffer).reset()
            Unit
        } catch (e: InvalidMarkException) {
            throw IOException(e)
        }

        else -> super.reset()
    }

    override fun toString(): String = when (type) {
        1 -> "${(source as e_2)}.inputStream()"
        2 -> "${(source as b0_2)}.inputStream()"
        else -> super.toString()
    }

    @Throws(IOException::class)
    override fun transferTo(out: OutputStream): Long = when (type) {
        2 -> (source as b0_2).let { b ->
            val buffer = b.b
            if (b.c) throw IOException("closed")

            var totalBytesWritten = 0L
            // Each pass refills when buffer.b is 0 and then writes out every byte currently
            // counted, so a 10-byte fill held in nodes of 6 and 4 is written as 6 and then 4.
            while (buffer.b != 0L || b.a_5.read(buffer, 8192L) != -1L) {
                val bytesWritten = buffer.b
                totalBytesWritten += bytesWritten
                a_2.l(buffer.b, 0L, bytesWritten)
                var head = buffer.a_5
                var remaining = bytesWritten
                while (remaining > 0) {
                    // Writes the smaller of what remains and the node's span between b and c,
                    // taken from its array a.
                    val toCopy = remaining.coerceAtMost((head!!.c - head.b).toLong()).toInt()
                    out.write(head.a, head.b, toCopy)
                    head.b += toCopy
                    buffer.b -= toCopy.toLong()
                    remaining -= toCopy.toLong()
                    if (head.b == head.c) {
                        // Unlink the exhausted segment and return it to the pool
                        val next = head.a()
                        buffer.a_5 = next
                        d0_2.a(head)
                        head = next
                    }
                }
            }
            // Sums the bytes from every refill, not just the last one.
            totalBytesWritten
        }

        else -> super.transferTo(out)
    }
}

/**
 * Lets close do nothing for type 1.
 */
private fun noop() { }
