// Stand-in for Ktor's I/O buffer (read and write positions over a memory block): only the members this app calls.
package bytebuffer

import java.nio.ByteBuffer

class ReadBuffer(@JvmField val memory: ByteBuffer) {
    var readPosition: Int = 0
        private set

    var writePosition: Int = 0

    /** Skips [count] readable bytes. */
    fun discard(count: Int) {
        require(count <= writePosition - readPosition) { "Unable to discard $count bytes" }
        readPosition += count
    }
}
