// Stand-in for Ktor's memory copy helpers: only the members this app calls.
package memory

import java.nio.ByteBuffer

object MemoryCopy {
    /** Copies memory bytes from [offset] into [destination] until it is full. */
    @JvmStatic
    fun copyTo(memory: ByteBuffer, destination: ByteBuffer, offset: Int) {
        val source = memory.duplicate()
        source.position(offset)
        source.limit(offset + destination.remaining())
        destination.put(source)
    }
}
