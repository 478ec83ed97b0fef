// Stand-in for EmojiCompat's metadata list reader: only the members this app calls.
package metadata

import java.nio.ByteBuffer

object MetadataReader {
    // The buffer is kept as read-only; its emoji table is not parsed.
    @JvmStatic
    fun read(buffer: ByteBuffer): Any = buffer.asReadOnlyBuffer()
}
